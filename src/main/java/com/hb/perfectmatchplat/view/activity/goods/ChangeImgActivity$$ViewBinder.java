/*
 * Binds ChangeImgActivity's four views by id and sends clicks on the change button, the cancel
 * text and the add-image view to the activity's onClick. The preview image is bound but gets no
 * click listener. Each lookup uses findRequiredView, so a layout that lacks any of these ids fails
 * when bind runs. unbind nulls all four fields but leaves the click listeners on the views.
 */
package com.hb.perfectmatchplat.view.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;

public class ChangeImgActivity$$ViewBinder<T extends com.hb.perfectmatchplat.view.activity.goods.ChangeImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cia_btn_change, "field 'ciaBtnChange' and method 'onClick'");
    target.ciaBtnChange = finder.castView(view, R.id.cia_btn_change, "field 'ciaBtnChange'");
    // The listener captures target, so each click reaches the activity that was bound, and the
    // clicked view is passed on so that onClick can switch on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cia_iv_upimg, "field 'ciaIvUpimg'");
    target.ciaIvUpimg = finder.castView(view, R.id.cia_iv_upimg, "field 'ciaIvUpimg'");
    view = finder.findRequiredView(source, R.id.cia_tv_cancel, "field 'ciaTvCancel' and method 'onClick'");
    target.ciaTvCancel = finder.castView(view, R.id.cia_tv_cancel, "field 'ciaTvCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cia_iv_upimg_add, "field 'ciaIvUpimgAdd' and method 'onClick'");
    target.ciaIvUpimgAdd = finder.castView(view, R.id.cia_iv_upimg_add, "field 'ciaIvUpimgAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ciaBtnChange = null;
    target.ciaIvUpimg = null;
    target.ciaTvCancel = null;
    target.ciaIvUpimgAdd = null;
  }
}
