/*
 * Shows one order's details. On creation it reads the order id from the launching intent, builds
 * an OrderDetailPresenter around itself and asks it to load data. Acting as IOrderDetailView, it
 * supplies request maps for the detail and confirm-receipt commands and exposes setData,
 * setConfirmResult and showToast for results. setData keeps the order entity in mBean and copies
 * its fields into the bound views, then bindBtn picks the visible action buttons from the order's
 * step code. Clicks on the bound buttons route through onClick, and a confirm result reloads the
 * order so the screen shows the new step.
 */
package com.hb.perfectmatchplat.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResOrderDetailBean;
import com.hb.perfectmatchplat.constant.Constant;
import com.hb.perfectmatchplat.presenter.OrderDetailPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.activity.goods.OfflineActivity;
import com.hb.perfectmatchplat.view.iview.IOrderDetailView;

import java.util.HashMap;

public class OrderDetailActivity extends AppCompatActivity implements IOrderDetailView {

    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.iv_express)
    ImageView mIvExpress;
    @Bind(R.id.tv_express)
    TextView mTvExpress;
    @Bind(R.id.line_express)
    View mLineExpress;
    @Bind(R.id.iv_address)
    ImageView mIvAddress;
    @Bind(R.id.tv_Consignee)
    TextView mTvConsignee;
    @Bind(R.id.tv_Consignee_phone)
    TextView mTvConsigneePhone;
    @Bind(R.id.tv_address_content)
    TextView mTvAddressContent;
    @Bind(R.id.line_address)
    View mLineAddress;
    @Bind(R.id.iv_goodes)
    ImageView mIvGoodes;
    @Bind(R.id.tv_goodes_name)
    TextView mTvGoodesName;
    @Bind(R.id.tv_goodes_price_left)
    TextView mTvGoodesPriceLeft;
    @Bind(R.id.tv_goodes_price)
    TextView mTvGoodesPrice;
    @Bind(R.id.tv_goodes_number)
    TextView mTvGoodesNumber;
    @Bind(R.id.line_goodes)
    View mLineGoodes;
    @Bind(R.id.iv_custom)
    ImageView mIvCustom;
    @Bind(R.id.tv_custom_1)
    TextView mTvCustom1;
    @Bind(R.id.tv_custom_Modular)
    TextView mTvCustomModular;
    @Bind(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @Bind(R.id.tv_order_creat_time)
    TextView mTvOrderCreatTime;
    @Bind(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @Bind(R.id.tv_total_money_left)
    TextView mTvTotalMoneyLeft;
    @Bind(R.id.tv_total_money_1)
    TextView mTvTotalMoney1;
    @Bind(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    @Bind(R.id.btn_call_customer_service_iv)
    ImageView mBtnCallCustomerServiceIv;
    @Bind(R.id.btn_call_customer_service_tv)
    TextView mBtnCallCustomerServiceTv;
    @Bind(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    @Bind(R.id.btn_pay)
    TextView mBtnPay;
    @Bind(R.id.btn_payment_instructions)
    TextView btnPaymentInstructions;
    @Bind(R.id.btn_confirm_receipt)
    TextView btnConfirmReceipt;


    private static final String ID = "id";

    private Context mContext;

    private OrderDetailPresenter mPresenter;

    /**
     * 按钮的限制值,主要是控制相应按钮的显示和隐藏
     */
    private static final String BTN_CODE_PAY = "pay";
    /**
     * Step codes are compared against mBean.getOrderStepCode() in bindBtn. The comparison is
     * case-sensitive, and a code that matches none of them leaves every button as it already is.
     */
    private static String UNPAID = "unpaid";//待付款
    private static String OFFLINEPAYPENDING = "offlinePayPending";//待确定,现在只适用于线下支付
    private static String CONFIRMPENDING = "confirmPending";//待确定,不区分什么支付方式
    private static String UNSHIPPED = "unshipped";//待发货
    private static String SHIPPED = "shipped";//待收货
    private static String RECEIPTCONFIRMED = "receiptConfirmed";//已收货

    /**
     * Read once from the ORDER_ID intent extra in initData and sent as the order id in both
     * request maps; it stays null when the extra is absent.
     */
    private String mOrderId;
    public static final String ORDER_ID = "orderId";

    /**
     * Holds the latest order entity from setData; bindData and bindBtn read it and need it to be
     * set.
     */
    private ResOrderDetailBean.RetObjEntity mBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must follow setContentView so the views exist, and
        // setAppbar needs the bound mToolbar. initData must come before loadData because it
        // creates mPresenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setAppbar();
        initView();

        initData();
        loadData();
    }

    private void setAppbar() {
        // The toolbar's own title is emptied, so the visible title text comes from mTopTitle.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mTopTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });
    }


    private void initView() {
    }

    private void loadData() {
        mPresenter.loadData();
    }

    private void initData() {
        mContext = this;
        // When the ORDER_ID extra is missing, getStringExtra returns null and mOrderId stays null.
        if (getIntent() != null) {
            mOrderId = getIntent().getStringExtra(ORDER_ID);
        }
        mPresenter = new OrderDetailPresenter(this);

    }


    @Override
    public HashMap<String, String> getOrderDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "appOrderDetail");
        map.put("sessionId", Tool.getId());
        map.put(ID, mOrderId);
        return map;
    }

    @Override
    public HashMap<String, String> getConfirmParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "appConfirmReceipt");
        map.put("sessionId", Tool.getId());
        map.put("orderId", mOrderId);
        return map;
    }

    @Override
    public void setConfirmResult(ResCommon resCommon) {
        // The ResCommon body is not read; each call just starts a fresh detail load so the step
        // name and buttons update.
        loadData();
    }

    @Override
    public void showToast(String mes) {
        T.ShowToast(mContext, mes);
    }

    @Override
    public void setData(ResOrderDetailBean resOrderDetailBean) {
        // Replaces mBean and redraws all views. getRetObj must return an object, because bindData
        // dereferences it without a check.
        mBean = resOrderDetailBean.getRetObj();
        bindData();
    }

    private void bindData() {
        /**物流信息*/
        mTvExpress.setText(mBean.getOrderStepName());
        try {
            // The step colour arrives without a leading hash, so one is added: for example
            // "FF6600" becomes "#FF6600". Color.parseColor throws on any text it cannot parse,
            // including "#null" for a missing value. The catch turns that into a toast, and the
            // step text already set stays.
            mTvExpress.setTextColor(Color.parseColor("#" + mBean.getOrderStepTextColor()));
        } catch (Exception e) {
            showToast("颜色设置失败");
        }

        /**收货地址*/
        mTvConsignee.setText("收货人: " + mBean.getAddress().getConsignee());
        // getAddress() is dereferenced three times without a check, so the order must carry an
        // address object.
        mTvConsigneePhone.setText(mBean.getAddress().getPhone());
        mTvAddressContent.setText(mBean.getAddress().getAddress());

        /**商品信息*/
        String goodesImgUrl = Tool.getImgUrl(mBean.getProductImageId(), 200, 300, true);
        HttpLoadImg.loadImg(mContext, goodesImgUrl, mIvGoodes);
        mTvGoodesName.setText(mBean.getProductName());
        // String concatenation turns the price value into text for setText; the total below is
        // handled the same way.
        mTvGoodesPrice.setText(mBean.getPrice() + "");
        // A quantity of 3 displays as "x3".
        mTvGoodesNumber.setText("x" + mBean.getQuantity());

        /**模块定制*/
        String customImgUrl = Tool.getImgUrl(mBean.getCustomImageId(), 200, 300, true);
        HttpLoadImg.loadImg(mContext, customImgUrl, mIvCustom);
        mTvCustomModular.setText("模块定制: ");

        /**订单信息*/
        mTvOrderSn.setText("订单号: " + mBean.getOrderSn());
        mTvOrderCreatTime.setText("下单时间: " + mBean.getOrderCreateDate());
        // The payment time line is filled only when a time is present; for an empty or null value
        // the view keeps its earlier text.
        if (!TextUtils.isEmpty(mBean.getPaymentTime())) {
            mTvOrderPayTime.setText("付款时间: " + mBean.getPaymentTime());
        }
        /**支付金额*/
        mTvTotalMoney.setText(mBean.getTotalPrice() + "");

        bindBtn();
    }

    private void bindBtn() {
        // "unpaid" shows only pay, and "offlinePayPending" shows only payment instructions.
        // "shipped" sets confirm receipt visible, and the remaining listed codes hide all three
        // buttons.
        if (UNPAID.equals(mBean.getOrderStepCode())) {
            mBtnPay.setVisibility(View.VISIBLE);
            btnPaymentInstructions.setVisibility(View.GONE);
            btnConfirmReceipt.setVisibility(View.GONE);
        } else if (OFFLINEPAYPENDING.equals(mBean.getOrderStepCode())) {
            btnPaymentInstructions.setVisibility(View.VISIBLE);
            mBtnPay.setVisibility(View.GONE);
            btnConfirmReceipt.setVisibility(View.GONE);
        } else if (CONFIRMPENDING.equals(mBean.getOrderStepCode())){
            btnPaymentInstructions.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
            btnConfirmReceipt.setVisibility(View.GONE);
        } else if (UNSHIPPED.equals(mBean.getOrderStepCode())){
            btnPaymentInstructions.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
            btnConfirmReceipt.setVisibility(View.GONE);
        } else if (SHIPPED.equals(mBean.getOrderStepCode())){
            btnConfirmReceipt.setVisibility(View.VISIBLE);
        } else if (RECEIPTCONFIRMED.equals(mBean.getOrderStepCode())){
            btnPaymentInstructions.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
            btnConfirmReceipt.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.btn_pay, R.id.bottom_layout,R.id.btn_payment_instructions,R.id.btn_confirm_receipt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // The customising screen is opened with a null bundle, so no order id is passed to
                // it.
                ProjectApplication.intentManager.toCustomingActivity(null);
                break;
            case R.id.bottom_layout:
                // Tapping the bottom bar passes this activity and Constant.QQ to Tool.openQQ.
                Tool.openQQ(this, Constant.QQ);
                break;
            case R.id.btn_payment_instructions:
                Bundle bundle = new Bundle();
                // mOrderId must be decimal text here, since Long.valueOf throws
                // NumberFormatException on null or non-numeric input. For example, "1024" becomes
                // 1024L under OfflineActivity.orderIdKey.
                bundle.putLong(OfflineActivity.orderIdKey, Long.valueOf(mOrderId));
                ProjectApplication.intentManager.toOfflineActivity(bundle);
                break;
            case R.id.btn_confirm_receipt:
                // Confirmation goes through the presenter; the screen itself is redrawn only when
                // setConfirmResult reloads the details.
                mPresenter.confirmReceipt();
                break;
        }
    }
}
