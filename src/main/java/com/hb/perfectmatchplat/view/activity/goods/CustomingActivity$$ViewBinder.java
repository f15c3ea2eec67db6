/*
 * Binds the views of the customization checkout screen to a CustomingActivity. For each id, bind
 * looks up the required view in the given source, casts it to the field's declared type and stores
 * it in the activity's package-private field. It also attaches a click listener to the eleven
 * clickable views, and each listener forwards to the one target.onClick, which picks its action by
 * the clicked view's id. unbind later clears the same fields. ButterKnife finds this class by name
 * when the activity calls ButterKnife.bind(this); CustomingActivity makes that call right after
 * setContentView, so every field is filled before any of its other setup reads it.
 */
package com.hb.perfectmatchplat.view.activity.goods;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hb.perfectmatchplat.R;

/**
 * The bound on T lets the binder serve CustomingActivity or a subclass, and lets bind assign the
 * fields directly instead of looking them up by name.
 */
public class CustomingActivity$$ViewBinder<T extends com.hb.perfectmatchplat.view.activity.goods.CustomingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity target, source is the activity itself. Views are bound in layout order.
   * findRequiredView throws an IllegalStateException carrying the quoted description when an id is
   * absent, so a layout missing any of these ids stops binding at that point and leaves every
   * later field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view variable is reused for every lookup. castView checks the found view against the
    // field's type and fails with the quoted description if they differ.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The address prompt row. Its description names both the field and onClick because the same
    // view is stored and also wired for clicks; onClick opens AddressActivity from either address
    // row.
    view = finder.findRequiredView(source, R.id.btn_address_1, "field 'mBtnAddress1' and method 'onClick'");
    target.mBtnAddress1 = finder.castView(view, R.id.btn_address_1, "field 'mBtnAddress1'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive while an earlier debounced
    // click is still being processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // p0 is the clicked view, so target.onClick can switch on its id.
          target.onClick(p0);
        }
      });
    // The address card's title, name, phone, area text and icon. The activity's bindAddressData
    // fills them once a default address is held.
    view = finder.findRequiredView(source, R.id.address_tv_1, "field 'mAddressTv1'");
    target.mAddressTv1 = finder.castView(view, R.id.address_tv_1, "field 'mAddressTv1'");
    view = finder.findRequiredView(source, R.id.address_tv_user_name, "field 'mAddressTvUserName'");
    target.mAddressTvUserName = finder.castView(view, R.id.address_tv_user_name, "field 'mAddressTvUserName'");
    view = finder.findRequiredView(source, R.id.address_tv_phone, "field 'mAddressTvPhone'");
    target.mAddressTvPhone = finder.castView(view, R.id.address_tv_phone, "field 'mAddressTvPhone'");
    view = finder.findRequiredView(source, R.id.address_tv_content, "field 'mAddressTvContent'");
    target.mAddressTvContent = finder.castView(view, R.id.address_tv_content, "field 'mAddressTvContent'");
    view = finder.findRequiredView(source, R.id.address_iv, "field 'mAddressIv'");
    target.mAddressIv = finder.castView(view, R.id.address_iv, "field 'mAddressIv'");
    // The filled address card. bindAddressData shows it and hides btn_address_1 when an address is
    // held, and does the reverse when none is.
    view = finder.findRequiredView(source, R.id.btn_address_2, "field 'mBtnAddress2' and method 'onClick'");
    target.mBtnAddress2 = finder.castView(view, R.id.btn_address_2, "field 'mBtnAddress2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The product detail block. Its name, unit price and image are filled once from the product
    // that initData reads.
    view = finder.findRequiredView(source, R.id.detail_tv_1, "field 'mDetailTv1'");
    target.mDetailTv1 = finder.castView(view, R.id.detail_tv_1, "field 'mDetailTv1'");
    view = finder.findRequiredView(source, R.id.detail_line_1, "field 'mDetailLine1'");
    // A field typed as plain View, like this divider, takes the found view as is with no castView
    // step, since any view fits.
    target.mDetailLine1 = view;
    view = finder.findRequiredView(source, R.id.detail_iv_goodes, "field 'mDetailIvGoodes'");
    target.mDetailIvGoodes = finder.castView(view, R.id.detail_iv_goodes, "field 'mDetailIvGoodes'");
    view = finder.findRequiredView(source, R.id.detail_tv_name, "field 'mDetailTvName'");
    target.mDetailTvName = finder.castView(view, R.id.detail_tv_name, "field 'mDetailTvName'");
    view = finder.findRequiredView(source, R.id.detail_tv_2, "field 'mDetailTv2'");
    target.mDetailTv2 = finder.castView(view, R.id.detail_tv_2, "field 'mDetailTv2'");
    view = finder.findRequiredView(source, R.id.detail_tv_price, "field 'mDetailTvPrice'");
    target.mDetailTvPrice = finder.castView(view, R.id.detail_tv_price, "field 'mDetailTvPrice'");
    // The minus icon; onClick maps it to computeNum(-1).
    view = finder.findRequiredView(source, R.id.detail_btn_reduce, "field 'mDetailBtnReduce' and method 'onClick'");
    target.mDetailBtnReduce = finder.castView(view, R.id.detail_btn_reduce, "field 'mDetailBtnReduce'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The quantity is an EditText, so it can also be typed into. The activity's text watcher on it
    // recomputes the total on every change, including those made by the plus and minus icons.
    view = finder.findRequiredView(source, R.id.detail_tv_goodes_number, "field 'mDetailTvGoodesNumber'");
    target.mDetailTvGoodesNumber = finder.castView(view, R.id.detail_tv_goodes_number, "field 'mDetailTvGoodesNumber'");
    // The plus icon; onClick maps it to computeNum(1).
    view = finder.findRequiredView(source, R.id.detail_btn_add, "field 'mDetailBtnAdd' and method 'onClick'");
    target.mDetailBtnAdd = finder.castView(view, R.id.detail_btn_add, "field 'mDetailBtnAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_layout, "field 'mDetailLayout'");
    target.mDetailLayout = finder.castView(view, R.id.detail_layout, "field 'mDetailLayout'");
    view = finder.findRequiredView(source, R.id.detail_line_2, "field 'mDetailLine2'");
    target.mDetailLine2 = view;
    // The custom image preview. It starts with the product's own image and is replaced by the
    // bitmap decoded from the file returned by ChangeImgActivity after btn_replace_custom_img is
    // clicked.
    view = finder.findRequiredView(source, R.id.detail_iv_custom, "field 'mDetailIvCustom'");
    target.mDetailIvCustom = finder.castView(view, R.id.detail_iv_custom, "field 'mDetailIvCustom'");
    view = finder.findRequiredView(source, R.id.detail_tv_3, "field 'mDetailTv3'");
    target.mDetailTv3 = finder.castView(view, R.id.detail_tv_3, "field 'mDetailTv3'");
    view = finder.findRequiredView(source, R.id.btn_replace_custom_img, "field 'mBtnReplaceCustomImg' and method 'onClick'");
    target.mBtnReplaceCustomImg = finder.castView(view, R.id.btn_replace_custom_img, "field 'mBtnReplaceCustomImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.detail_line_3, "field 'mDetailLine3'");
    target.mDetailLine3 = view;
    view = finder.findRequiredView(source, R.id.detail_tv_4, "field 'mDetailTv4'");
    target.mDetailTv4 = finder.castView(view, R.id.detail_tv_4, "field 'mDetailTv4'");
    // Shows the product name string that was handed over along with the product.
    view = finder.findRequiredView(source, R.id.detail_tv_Modular_name, "field 'mDetailTvModularName'");
    target.mDetailTvModularName = finder.castView(view, R.id.detail_tv_Modular_name, "field 'mDetailTvModularName'");
    view = finder.findRequiredView(source, R.id.btn_replace_Modular, "field 'mBtnReplaceModular' and method 'onClick'");
    target.mBtnReplaceModular = finder.castView(view, R.id.btn_replace_Modular, "field 'mBtnReplaceModular'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_goodes_layout, "field 'mLayoutGoodesLayout'");
    target.mLayoutGoodesLayout = finder.castView(view, R.id.layout_goodes_layout, "field 'mLayoutGoodesLayout'");
    view = finder.findRequiredView(source, R.id.pay_way_tv_1, "field 'mPayWayTv1'");
    target.mPayWayTv1 = finder.castView(view, R.id.pay_way_tv_1, "field 'mPayWayTv1'");
    view = finder.findRequiredView(source, R.id.pay_way_line_1, "field 'mPayWayLine1'");
    target.mPayWayLine1 = view;
    // Each payment row has an indicator icon (the …Rb field), a logo, a label and a clickable
    // layout. The activity's bindPay sets one indicator to the pressed drawable and the other two
    // to normal.
    view = finder.findRequiredView(source, R.id.pay_weixin_rb, "field 'mPayWeixinRb'");
    target.mPayWeixinRb = finder.castView(view, R.id.pay_weixin_rb, "field 'mPayWeixinRb'");
    view = finder.findRequiredView(source, R.id.pay_weixin_iv, "field 'mPayWeixinIv'");
    target.mPayWeixinIv = finder.castView(view, R.id.pay_weixin_iv, "field 'mPayWeixinIv'");
    view = finder.findRequiredView(source, R.id.pay_weixin_tv, "field 'mPayWeixinTv'");
    target.mPayWeixinTv = finder.castView(view, R.id.pay_weixin_tv, "field 'mPayWeixinTv'");
    view = finder.findRequiredView(source, R.id.pay_weixin_layout, "field 'mPayWeixinLayout' and method 'onClick'");
    target.mPayWeixinLayout = finder.castView(view, R.id.pay_weixin_layout, "field 'mPayWeixinLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // A click on pay_zfb_layout sets the activity's payWay to "alipay"; a click on
    // pay_off_line_layout sets it to "offline".
    view = finder.findRequiredView(source, R.id.pay_zfb_rb, "field 'mPayZfbRb'");
    target.mPayZfbRb = finder.castView(view, R.id.pay_zfb_rb, "field 'mPayZfbRb'");
    view = finder.findRequiredView(source, R.id.pay_zfb_iv, "field 'mPayZfbIv'");
    target.mPayZfbIv = finder.castView(view, R.id.pay_zfb_iv, "field 'mPayZfbIv'");
    view = finder.findRequiredView(source, R.id.pay_zfb_tv, "field 'mPayZfbTv'");
    target.mPayZfbTv = finder.castView(view, R.id.pay_zfb_tv, "field 'mPayZfbTv'");
    view = finder.findRequiredView(source, R.id.pay_zfb_layout, "field 'mPayZfbLayout' and method 'onClick'");
    target.mPayZfbLayout = finder.castView(view, R.id.pay_zfb_layout, "field 'mPayZfbLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_off_line_rb, "field 'mPayOffLineRb'");
    target.mPayOffLineRb = finder.castView(view, R.id.pay_off_line_rb, "field 'mPayOffLineRb'");
    view = finder.findRequiredView(source, R.id.pay_off_line_iv, "field 'mPayOffLineIv'");
    target.mPayOffLineIv = finder.castView(view, R.id.pay_off_line_iv, "field 'mPayOffLineIv'");
    view = finder.findRequiredView(source, R.id.pay_off_line_tv, "field 'mPayOffLineTv'");
    target.mPayOffLineTv = finder.castView(view, R.id.pay_off_line_tv, "field 'mPayOffLineTv'");
    view = finder.findRequiredView(source, R.id.pay_off_line_layout, "field 'mPayOffLineLayout' and method 'onClick'");
    target.mPayOffLineLayout = finder.castView(view, R.id.pay_off_line_layout, "field 'mPayOffLineLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_way_layout, "field 'mPayWayLayout'");
    target.mPayWayLayout = finder.castView(view, R.id.pay_way_layout, "field 'mPayWayLayout'");
    view = finder.findRequiredView(source, R.id.preferential_tv_1, "field 'mPreferentialTv1'");
    target.mPreferentialTv1 = finder.castView(view, R.id.preferential_tv_1, "field 'mPreferentialTv1'");
    // The coupon code field. The activity disables it while an order is being submitted and
    // enables it again in showToast, setData and showCodeFaile.
    view = finder.findRequiredView(source, R.id.preferential_et_code, "field 'mPreferentialEtCode'");
    target.mPreferentialEtCode = finder.castView(view, R.id.preferential_et_code, "field 'mPreferentialEtCode'");
    view = finder.findRequiredView(source, R.id.remarks_tv, "field 'mRemarksTv'");
    target.mRemarksTv = finder.castView(view, R.id.remarks_tv, "field 'mRemarksTv'");
    view = finder.findRequiredView(source, R.id.remarks_et, "field 'mRemarksEt'");
    target.mRemarksEt = finder.castView(view, R.id.remarks_et, "field 'mRemarksEt'");
    view = finder.findRequiredView(source, R.id.layout_bottom_line, "field 'mLayoutBottomLine'");
    target.mLayoutBottomLine = view;
    // The total shown here is written by bindData, the quantity watcher, setCouponCode and
    // showCodeFaile, always as "￥ " followed by the double's default text, e.g. "￥ 60.0".
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'mTvTotalMoney'");
    target.mTvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'mTvTotalMoney'");
    // On a click, onClick requires an address, locks the coupon field and asks the presenter to
    // confirm the order.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    // The coupon apply button, bound last. onClick requires a non-blank code before asking the
    // presenter to verify it.
    view = finder.findRequiredView(source, R.id.preferential_btn_use, "field 'preferentialBtnUse' and method 'onClick'");
    target.preferentialBtnUse = finder.castView(view, R.id.preferential_btn_use, "field 'preferentialBtnUse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field stored by bind back to null, in the same order, so the activity no longer
   * holds those views. The click listeners added in bind stay on the views, and any later read of
   * these fields in the activity gets null.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mBtnAddress1 = null;
    target.mAddressTv1 = null;
    target.mAddressTvUserName = null;
    target.mAddressTvPhone = null;
    target.mAddressTvContent = null;
    target.mAddressIv = null;
    target.mBtnAddress2 = null;
    target.mDetailTv1 = null;
    target.mDetailLine1 = null;
    target.mDetailIvGoodes = null;
    target.mDetailTvName = null;
    target.mDetailTv2 = null;
    target.mDetailTvPrice = null;
    target.mDetailBtnReduce = null;
    target.mDetailTvGoodesNumber = null;
    target.mDetailBtnAdd = null;
    target.mDetailLayout = null;
    target.mDetailLine2 = null;
    target.mDetailIvCustom = null;
    target.mDetailTv3 = null;
    target.mBtnReplaceCustomImg = null;
    target.mDetailLine3 = null;
    target.mDetailTv4 = null;
    target.mDetailTvModularName = null;
    target.mBtnReplaceModular = null;
    target.mLayoutGoodesLayout = null;
    target.mPayWayTv1 = null;
    target.mPayWayLine1 = null;
    target.mPayWeixinRb = null;
    target.mPayWeixinIv = null;
    target.mPayWeixinTv = null;
    target.mPayWeixinLayout = null;
    target.mPayZfbRb = null;
    target.mPayZfbIv = null;
    target.mPayZfbTv = null;
    target.mPayZfbLayout = null;
    target.mPayOffLineRb = null;
    target.mPayOffLineIv = null;
    target.mPayOffLineTv = null;
    target.mPayOffLineLayout = null;
    target.mPayWayLayout = null;
    target.mPreferentialTv1 = null;
    target.mPreferentialEtCode = null;
    target.mRemarksTv = null;
    target.mRemarksEt = null;
    target.mLayoutBottomLine = null;
    target.mTvTotalMoney = null;
    target.mBtnPay = null;
    target.mLayoutBottom = null;
    target.preferentialBtnUse = null;
  }
}
