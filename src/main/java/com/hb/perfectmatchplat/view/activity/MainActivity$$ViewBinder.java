/*
 * Binds MainActivity's annotated fields to the views found in source. It also wires the three
 * bottom tabs to the activity's onClick, and unbind later clears every field. Each field is
 * assigned directly on target, so those fields must not be private. The description strings passed
 * in are used only in the error raised when a view is missing or of the wrong type.
 */
package com.hb.perfectmatchplat.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * T extends MainActivity, so the same binder also serves subclasses of the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails right away if the id is absent from the layout, rather than leaving
    // the field null. castView checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.main_framelayout, "field 'main_framelayout'");
    target.main_framelayout = finder.castView(view, R.id.main_framelayout, "field 'main_framelayout'");
    view = finder.findRequiredView(source, R.id.main_index, "field 'mMainIndex' and method 'onClick'");
    target.mMainIndex = finder.castView(view, R.id.main_index, "field 'mMainIndex'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, so a quick double tap on a tab runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mine and collection tabs get the same debounced forwarding. All three go to the same
    // onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.main_mine, "field 'mMainMine' and method 'onClick'");
    target.mMainMine = finder.castView(view, R.id.main_mine, "field 'mMainMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_collection, "field 'mMainCollection' and method 'onClick'");
    target.mMainCollection = finder.castView(view, R.id.main_collection, "field 'mMainCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon, label and bottom-bar views are bound only as fields, with no listeners.
    view = finder.findRequiredView(source, R.id.main_bottom_home_iv, "field 'mMainBottomHomeIv'");
    target.mMainBottomHomeIv = finder.castView(view, R.id.main_bottom_home_iv, "field 'mMainBottomHomeIv'");
    view = finder.findRequiredView(source, R.id.main_bottom_home_tv, "field 'mMainBottomHomeTv'");
    target.mMainBottomHomeTv = finder.castView(view, R.id.main_bottom_home_tv, "field 'mMainBottomHomeTv'");
    view = finder.findRequiredView(source, R.id.main_bottom_collection_iv, "field 'mMainBottomCollectionIv'");
    target.mMainBottomCollectionIv = finder.castView(view, R.id.main_bottom_collection_iv, "field 'mMainBottomCollectionIv'");
    view = finder.findRequiredView(source, R.id.main_bottom_collection_tv, "field 'mMainBottomCollectionTv'");
    target.mMainBottomCollectionTv = finder.castView(view, R.id.main_bottom_collection_tv, "field 'mMainBottomCollectionTv'");
    view = finder.findRequiredView(source, R.id.main_bottom_mine_iv, "field 'mMainBottomMineIv'");
    target.mMainBottomMineIv = finder.castView(view, R.id.main_bottom_mine_iv, "field 'mMainBottomMineIv'");
    view = finder.findRequiredView(source, R.id.main_bottom_mine_tv, "field 'mMainBottomMineTv'");
    target.mMainBottomMineTv = finder.castView(view, R.id.main_bottom_mine_tv, "field 'mMainBottomMineTv'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'mBottom'");
    target.mBottom = finder.castView(view, R.id.bottom, "field 'mBottom'");
    view = finder.findRequiredView(source, R.id.main_top_view, "field 'mMainTopView'");
    // No castView is needed here because mMainTopView is declared as a plain View.
    target.mMainTopView = view;
  }

  /**
   * Clears every bound field so the activity holds no view references after ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.main_framelayout = null;
    target.mMainIndex = null;
    target.mMainMine = null;
    target.mMainCollection = null;
    target.mMainBottomHomeIv = null;
    target.mMainBottomHomeTv = null;
    target.mMainBottomCollectionIv = null;
    target.mMainBottomCollectionTv = null;
    target.mMainBottomMineIv = null;
    target.mMainBottomMineTv = null;
    target.mBottom = null;
    target.mMainTopView = null;
  }
}
