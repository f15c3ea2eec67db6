/*
 * Binds the five view fields of a CustomListActivity to views looked up by id under a source, and
 * clears them again on unbind. bind looks up each id through the Finder and then casts the view to
 * the field's type, and unbind nulls the same five fields.
 */
package com.hb.perfectmatchplat.view.activity.goods;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.view.widget.FullGridView;
import com.hb.perfectmatchplat.view.widget.RollHeaderView;

public class CustomListActivity$$ViewBinder<T extends CustomListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required: findRequiredView fails with the quoted field name when the id is
    // absent, and castView reports that name if the view has another type.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.custom_rollheader, "field 'mCustomRollheader'");
    target.mCustomRollheader = (RollHeaderView) finder.castView(view, R.id.custom_rollheader, "field 'mCustomRollheader'");
    view = (View) finder.findRequiredView(source, R.id.custom_grid, "field 'mCustomGrid'");
    target.mCustomGrid = (FullGridView) finder.castView(view, R.id.custom_grid, "field 'mCustomGrid'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) finder.castView(view, R.id.top_title, "field 'mTopTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the activity holds no view references after unbind.
    target.mToolbar = null;
    target.mCustomRollheader = null;
    target.mCustomGrid = null;
    target.mRefresh = null;
    target.mTopTitle = null;
  }
}
