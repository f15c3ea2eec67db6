/*
 * Wires WelcomeActivity's image view to the view with id iv_welcome when bind runs, and clears
 * that reference in unbind so the activity no longer holds the view.
 */
package com.hb.perfectmatchplat.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;

public class WelcomeActivity$$ViewBinder<T extends com.hb.perfectmatchplat.view.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'mIvWelcome'");
    target.mIvWelcome = finder.castView(view, R.id.iv_welcome, "field 'mIvWelcome'");
  }

  @Override public void unbind(T target) {
    target.mIvWelcome = null;
  }
}
