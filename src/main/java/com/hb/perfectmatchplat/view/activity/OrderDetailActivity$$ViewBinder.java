/*
 * Looks up each view of the order-detail screen by resource id and stores it in the matching field
 * of an OrderDetailActivity. It then wires four of those views to the activity's single onClick
 * method. bind and unbind form a pair: bind fills the fields and attaches listeners, and unbind
 * clears the same fields so the activity no longer holds the views. Every lookup goes through the
 * ButterKnife Finder passed in, so the same steps work for any source that finder can search.
 */
package com.hb.perfectmatchplat.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

/**
 * The type parameter lets the binder write to the package-visible fields of OrderDetailActivity or
 * a subclass of it, which is why it lives in the activity's package.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.hb.perfectmatchplat.view.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view takes the same two steps, find then cast, reusing the one local view variable. The
   * lookups do not depend on each other, but if any one throws, bind stops and every later field
   * stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and it puts the quoted
    // description into that error so the failing field can be identified.
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    // castView converts the found View to the field's declared type, here TextView, and reports
    // the same description if the layout holds a view of another type.
    target.mTopTitle = finder.castView(view, R.id.top_title, "field 'mTopTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.iv_express, "field 'mIvExpress'");
    target.mIvExpress = finder.castView(view, R.id.iv_express, "field 'mIvExpress'");
    view = finder.findRequiredView(source, R.id.tv_express, "field 'mTvExpress'");
    target.mTvExpress = finder.castView(view, R.id.tv_express, "field 'mTvExpress'");
    view = finder.findRequiredView(source, R.id.line_express, "field 'mLineExpress'");
    // The divider fields are declared as plain View, so they are assigned directly with no cast
    // step.
    target.mLineExpress = view;
    view = finder.findRequiredView(source, R.id.iv_address, "field 'mIvAddress'");
    target.mIvAddress = finder.castView(view, R.id.iv_address, "field 'mIvAddress'");
    view = finder.findRequiredView(source, R.id.tv_Consignee, "field 'mTvConsignee'");
    target.mTvConsignee = finder.castView(view, R.id.tv_Consignee, "field 'mTvConsignee'");
    view = finder.findRequiredView(source, R.id.tv_Consignee_phone, "field 'mTvConsigneePhone'");
    target.mTvConsigneePhone = finder.castView(view, R.id.tv_Consignee_phone, "field 'mTvConsigneePhone'");
    view = finder.findRequiredView(source, R.id.tv_address_content, "field 'mTvAddressContent'");
    target.mTvAddressContent = finder.castView(view, R.id.tv_address_content, "field 'mTvAddressContent'");
    view = finder.findRequiredView(source, R.id.line_address, "field 'mLineAddress'");
    target.mLineAddress = view;
    view = finder.findRequiredView(source, R.id.iv_goodes, "field 'mIvGoodes'");
    target.mIvGoodes = finder.castView(view, R.id.iv_goodes, "field 'mIvGoodes'");
    view = finder.findRequiredView(source, R.id.tv_goodes_name, "field 'mTvGoodesName'");
    target.mTvGoodesName = finder.castView(view, R.id.tv_goodes_name, "field 'mTvGoodesName'");
    view = finder.findRequiredView(source, R.id.tv_goodes_price_left, "field 'mTvGoodesPriceLeft'");
    target.mTvGoodesPriceLeft = finder.castView(view, R.id.tv_goodes_price_left, "field 'mTvGoodesPriceLeft'");
    view = finder.findRequiredView(source, R.id.tv_goodes_price, "field 'mTvGoodesPrice'");
    target.mTvGoodesPrice = finder.castView(view, R.id.tv_goodes_price, "field 'mTvGoodesPrice'");
    view = finder.findRequiredView(source, R.id.tv_goodes_number, "field 'mTvGoodesNumber'");
    target.mTvGoodesNumber = finder.castView(view, R.id.tv_goodes_number, "field 'mTvGoodesNumber'");
    view = finder.findRequiredView(source, R.id.line_goodes, "field 'mLineGoodes'");
    target.mLineGoodes = view;
    view = finder.findRequiredView(source, R.id.iv_custom, "field 'mIvCustom'");
    target.mIvCustom = finder.castView(view, R.id.iv_custom, "field 'mIvCustom'");
    view = finder.findRequiredView(source, R.id.tv_custom_1, "field 'mTvCustom1'");
    target.mTvCustom1 = finder.castView(view, R.id.tv_custom_1, "field 'mTvCustom1'");
    view = finder.findRequiredView(source, R.id.tv_custom_Modular, "field 'mTvCustomModular'");
    target.mTvCustomModular = finder.castView(view, R.id.tv_custom_Modular, "field 'mTvCustomModular'");
    view = finder.findRequiredView(source, R.id.tv_order_sn, "field 'mTvOrderSn'");
    target.mTvOrderSn = finder.castView(view, R.id.tv_order_sn, "field 'mTvOrderSn'");
    view = finder.findRequiredView(source, R.id.tv_order_creat_time, "field 'mTvOrderCreatTime'");
    target.mTvOrderCreatTime = finder.castView(view, R.id.tv_order_creat_time, "field 'mTvOrderCreatTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    target.mTvOrderPayTime = finder.castView(view, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    view = finder.findRequiredView(source, R.id.tv_total_money_left, "field 'mTvTotalMoneyLeft'");
    target.mTvTotalMoneyLeft = finder.castView(view, R.id.tv_total_money_left, "field 'mTvTotalMoneyLeft'");
    view = finder.findRequiredView(source, R.id.tv_total_money_1, "field 'mTvTotalMoney1'");
    target.mTvTotalMoney1 = finder.castView(view, R.id.tv_total_money_1, "field 'mTvTotalMoney1'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.btn_call_customer_service_iv, "field 'mBtnCallCustomerServiceIv'");
    target.mBtnCallCustomerServiceIv = finder.castView(view, R.id.btn_call_customer_service_iv, "field 'mBtnCallCustomerServiceIv'");
    view = finder.findRequiredView(source, R.id.btn_call_customer_service_tv, "field 'mBtnCallCustomerServiceTv'");
    target.mBtnCallCustomerServiceTv = finder.castView(view, R.id.btn_call_customer_service_tv, "field 'mBtnCallCustomerServiceTv'");
    // The description names both the field and the click method, because a missing view would
    // break both bindings.
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout' and method 'onClick'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    // DebouncingOnClickListener hands the click to doClick and drops repeated clicks that arrive
    // in quick succession, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is a final parameter captured by the listener, so the listener keeps calling the
        // activity given to this bind call. All four clickable views forward to the same
        // target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    // The pay button is wired the same way as the bottom layout, as are the two buttons after it;
    // which action runs is decided only in onClick.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_payment_instructions, "field 'btnPaymentInstructions' and method 'onClick'");
    target.btnPaymentInstructions = finder.castView(view, R.id.btn_payment_instructions, "field 'btnPaymentInstructions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onClick'");
    target.btnConfirmReceipt = finder.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets to null each of the thirty-two fields that bind assigns; the click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTopTitle = null;
    target.mToolbar = null;
    target.mIvExpress = null;
    target.mTvExpress = null;
    target.mLineExpress = null;
    target.mIvAddress = null;
    target.mTvConsignee = null;
    target.mTvConsigneePhone = null;
    target.mTvAddressContent = null;
    target.mLineAddress = null;
    target.mIvGoodes = null;
    target.mTvGoodesName = null;
    target.mTvGoodesPriceLeft = null;
    target.mTvGoodesPrice = null;
    target.mTvGoodesNumber = null;
    target.mLineGoodes = null;
    target.mIvCustom = null;
    target.mTvCustom1 = null;
    target.mTvCustomModular = null;
    target.mTvOrderSn = null;
    target.mTvOrderCreatTime = null;
    target.mTvOrderPayTime = null;
    target.mTvTotalMoneyLeft = null;
    target.mTvTotalMoney1 = null;
    target.mTvTotalMoney = null;
    target.mScrollView = null;
    target.mBtnCallCustomerServiceIv = null;
    target.mBtnCallCustomerServiceTv = null;
    target.mBottomLayout = null;
    target.mBtnPay = null;
    target.btnPaymentInstructions = null;
    target.btnConfirmReceipt = null;
  }
}
