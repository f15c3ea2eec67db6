/*
 * Connects GoodsCustomActivity's annotated view fields to the views in its inflated layout, and
 * sends three buttons' clicks to its onClick. bind looks up each view by resource id in source,
 * casts it to the field's declared type and stores it on target. Three of those lookups also get a
 * click listener. unbind sets all twenty-one fields back to null. bind must run after the activity
 * has set its content view, because every lookup here is required and fails on an id the layout
 * lacks.
 */
package com.hb.perfectmatchplat.view.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;

/**
 * T is bounded to GoodsCustomActivity, which lets both methods assign the activity's
 * package-private view fields directly from this same package.
 */
public class GoodsCustomActivity$$ViewBinder<T extends com.hb.perfectmatchplat.view.activity.goods.GoodsCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView must directly follow the lookup whose
    // view it casts.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in that error. castView throws the same way when the found view's class does not fit
    // the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.goods_custom_rollview, "field 'mGoodsCustomRollview'");
    target.mGoodsCustomRollview = finder.castView(view, R.id.goods_custom_rollview, "field 'mGoodsCustomRollview'");
    view = finder.findRequiredView(source, R.id.goods_custom_title, "field 'mGoodsCustomTitle'");
    target.mGoodsCustomTitle = finder.castView(view, R.id.goods_custom_title, "field 'mGoodsCustomTitle'");
    view = finder.findRequiredView(source, R.id.goods_custom_now_price, "field 'mGoodsCustomNowPrice'");
    target.mGoodsCustomNowPrice = finder.castView(view, R.id.goods_custom_now_price, "field 'mGoodsCustomNowPrice'");
    view = finder.findRequiredView(source, R.id.goods_custom_original_price, "field 'mGoodsCustomOriginalPrice'");
    target.mGoodsCustomOriginalPrice = finder.castView(view, R.id.goods_custom_original_price, "field 'mGoodsCustomOriginalPrice'");
    view = finder.findRequiredView(source, R.id.goods_custom_manufacturers, "field 'mGoodsCustomManufacturers'");
    target.mGoodsCustomManufacturers = finder.castView(view, R.id.goods_custom_manufacturers, "field 'mGoodsCustomManufacturers'");
    view = finder.findRequiredView(source, R.id.goods_custom_courier, "field 'mGoodsCustomCourier'");
    target.mGoodsCustomCourier = finder.castView(view, R.id.goods_custom_courier, "field 'mGoodsCustomCourier'");
    view = finder.findRequiredView(source, R.id.goods_custom_detail_listview, "field 'mGoodsCustomDetailListview'");
    target.mGoodsCustomDetailListview = finder.castView(view, R.id.goods_custom_detail_listview, "field 'mGoodsCustomDetailListview'");
    view = finder.findRequiredView(source, R.id.goods_custom_iv_collection, "field 'mGoodsCustomIvCollection'");
    target.mGoodsCustomIvCollection = finder.castView(view, R.id.goods_custom_iv_collection, "field 'mGoodsCustomIvCollection'");
    // This description also names onClick, because this one lookup serves both the field and the
    // click binding.
    view = finder.findRequiredView(source, R.id.goods_custom_btn_collection, "field 'mGoodsCustomBtnCollection' and method 'onClick'");
    target.mGoodsCustomBtnCollection = finder.castView(view, R.id.goods_custom_btn_collection, "field 'mGoodsCustomBtnCollection'");
    // The listener goes on the found view itself. The collection, customer-service and customize
    // buttons all call the single target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // target is the final parameter captured by this listener, so a click reaches the
          // activity instance that was bound.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_custom_btn_customer_service, "field 'mGoodsCustomBtnCustomerService' and method 'onClick'");
    target.mGoodsCustomBtnCustomerService = finder.castView(view, R.id.goods_custom_btn_customer_service, "field 'mGoodsCustomBtnCustomerService'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_custom_btn_custome, "field 'mGoodsCustomBtnCustome' and method 'onClick'");
    target.mGoodsCustomBtnCustome = finder.castView(view, R.id.goods_custom_btn_custome, "field 'mGoodsCustomBtnCustome'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the web view the activity later configures and loads the goods detail page into.
    view = finder.findRequiredView(source, R.id.cga_ev_web_view, "field 'cga_ev_web_view'");
    target.cga_ev_web_view = finder.castView(view, R.id.cga_ev_web_view, "field 'cga_ev_web_view'");
    view = finder.findRequiredView(source, R.id.goods_custom_gridlist_modular_choose, "field 'mGoodsCustomGridlistModularChoose'");
    target.mGoodsCustomGridlistModularChoose = finder.castView(view, R.id.goods_custom_gridlist_modular_choose, "field 'mGoodsCustomGridlistModularChoose'");
    view = finder.findRequiredView(source, R.id.goods_custom_content, "field 'mGoodsCustomContent'");
    target.mGoodsCustomContent = finder.castView(view, R.id.goods_custom_content, "field 'mGoodsCustomContent'");
    view = finder.findRequiredView(source, R.id.goods_custom_iv_phone_price, "field 'mGoodsCustomIvPhonePrice'");
    target.mGoodsCustomIvPhonePrice = finder.castView(view, R.id.goods_custom_iv_phone_price, "field 'mGoodsCustomIvPhonePrice'");
    view = finder.findRequiredView(source, R.id.goods_custom_tv_phone_price_tips, "field 'mGoodsCustomTvPhonePriceTips'");
    target.mGoodsCustomTvPhonePriceTips = finder.castView(view, R.id.goods_custom_tv_phone_price_tips, "field 'mGoodsCustomTvPhonePriceTips'");
    view = finder.findRequiredView(source, R.id.goods_custom_ll, "field 'mGoodsCustomLl'");
    target.mGoodsCustomLl = finder.castView(view, R.id.goods_custom_ll, "field 'mGoodsCustomLl'");
    view = finder.findRequiredView(source, R.id.goods_custom_sv, "field 'mGoodsCustomSv'");
    target.mGoodsCustomSv = finder.castView(view, R.id.goods_custom_sv, "field 'mGoodsCustomSv'");
    view = finder.findRequiredView(source, R.id.goods_custom_bottom, "field 'mGoodsCustomBottom'");
    target.mGoodsCustomBottom = finder.castView(view, R.id.goods_custom_bottom, "field 'mGoodsCustomBottom'");
    // Each lookup is independent of the others, so the order of lookups does not have to follow
    // the order of the fields in the activity.
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned. The click listeners set in bind stay on the views;
    // only the activity's references are dropped.
    target.mToolbar = null;
    target.mGoodsCustomRollview = null;
    target.mGoodsCustomTitle = null;
    target.mGoodsCustomNowPrice = null;
    target.mGoodsCustomOriginalPrice = null;
    target.mGoodsCustomManufacturers = null;
    target.mGoodsCustomCourier = null;
    target.mGoodsCustomDetailListview = null;
    target.mGoodsCustomIvCollection = null;
    target.mGoodsCustomBtnCollection = null;
    target.mGoodsCustomBtnCustomerService = null;
    target.mGoodsCustomBtnCustome = null;
    target.cga_ev_web_view = null;
    target.mGoodsCustomGridlistModularChoose = null;
    target.mGoodsCustomContent = null;
    target.mGoodsCustomIvPhonePrice = null;
    target.mGoodsCustomTvPhonePriceTips = null;
    target.mGoodsCustomLl = null;
    target.mGoodsCustomSv = null;
    target.mGoodsCustomBottom = null;
    target.mTopTitle = null;
  }
}
