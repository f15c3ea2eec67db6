/*
 * Connects CollectionFragment's five view fields to views looked up by id in the given source, and
 * clears them again. bind finds each id with findRequiredView, which throws when the view is
 * absent, and then casts it to the field's type. unbind sets the same five fields back to null.
 */
package com.hb.perfectmatchplat.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;

public class CollectionFragment$$ViewBinder<T extends CollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is used only in the error message when the lookup fails.
    view = finder.findRequiredView(source, R.id.top_back, "field 'mTopBack'");
    target.mTopBack = finder.castView(view, R.id.top_back, "field 'mTopBack'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.top_menu, "field 'mTopMenu'");
    target.mTopMenu = finder.castView(view, R.id.top_menu, "field 'mTopMenu'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
  }

  @Override
  public void unbind(T target) {
    // CollectionFragment checks mRefresh for null after unbind to tell that its view is gone.
    target.mTopBack = null;
    target.mTopTitle = null;
    target.mTopMenu = null;
    target.mList = null;
    target.mRefresh = null;
  }
}
