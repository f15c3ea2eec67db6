/*
 * Wires UserInfoActivity's layout views into its fields and its click handler. bind looks up each
 * view id in source through the ButterKnife Finder, casts the view to the field's type and assigns
 * it on target. Four views (gender, birthday, category and the update button) also get a listener
 * that forwards to target.onClick, which switches on the view id. unbind nulls the same fields, so
 * bind must run before the activity touches any of them, and this field set must match the
 * activity's @Bind fields.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

public class UserInfoActivity$$ViewBinder<T extends com.hb.perfectmatchplat.view.activity.mine.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is the required lookup, so every id used here must exist in the layout held
   * by source; the description string names the field in the failure message, and castView reports
   * the same name if the view is not of the expected type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The divider line fields are declared as plain View, so the found view is assigned without a
    // castView step.
    view = (View) finder.findRequiredView(source, R.id.line_1, "field 'mLine1'");
    target.mLine1 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_name_left, "field 'mTvNameLeft'");
    target.mTvNameLeft = (TextView) finder.castView(view, R.id.tv_name_left, "field 'mTvNameLeft'");
    view = (View) finder.findRequiredView(source, R.id.line_2, "field 'mLine2'");
    target.mLine2 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_gender_left, "field 'mTvGenderLeft'");
    target.mTvGenderLeft = (TextView) finder.castView(view, R.id.tv_gender_left, "field 'mTvGenderLeft'");
    // The description names both the field and onClick because this one view serves both the field
    // binding and the click binding.
    view = (View) finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender' and method 'onClick'");
    target.mTvGender = (TextView) finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap reaches onClick once instead of opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_3, "field 'mLine3'");
    target.mLine3 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_brithday_left, "field 'mTvBrithdayLeft'");
    target.mTvBrithdayLeft = (TextView) finder.castView(view, R.id.tv_brithday_left, "field 'mTvBrithdayLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_brithday, "field 'mTvBrithday' and method 'onClick'");
    target.mTvBrithday = (TextView) finder.castView(view, R.id.tv_brithday, "field 'mTvBrithday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_4, "field 'mLine4'");
    target.mLine4 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_category_left, "field 'mTvCategoryLeft'");
    target.mTvCategoryLeft = (TextView) finder.castView(view, R.id.tv_category_left, "field 'mTvCategoryLeft'");
    view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'mTvCategory' and method 'onClick'");
    target.mTvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'mTvCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.line_5, "field 'mLine5'");
    target.mLine5 = view;
    view = (View) finder.findRequiredView(source, R.id.userinfo_name, "field 'mUserinfoName'");
    target.mUserinfoName = (EditText) finder.castView(view, R.id.userinfo_name, "field 'mUserinfoName'");
    // The update button is the fourth view routed to onClick; its click is what starts the save.
    view = (View) finder.findRequiredView(source, R.id.btn_updata, "field 'mBtnUpdata' and method 'onClick'");
    target.mBtnUpdata = (Button) finder.castView(view, R.id.btn_updata, "field 'mBtnUpdata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every view reference set in bind; after this the fields must not be used until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.mTopTitle = null;
    target.mToolbar = null;
    target.mLine1 = null;
    target.mTvNameLeft = null;
    target.mLine2 = null;
    target.mTvGenderLeft = null;
    target.mTvGender = null;
    target.mLine3 = null;
    target.mTvBrithdayLeft = null;
    target.mTvBrithday = null;
    target.mLine4 = null;
    target.mTvCategoryLeft = null;
    target.mTvCategory = null;
    target.mLine5 = null;
    target.mUserinfoName = null;
    target.mBtnUpdata = null;
  }
}
