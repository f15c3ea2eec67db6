/*
 * Runs the checkout for a customized product. It takes a product, a product list, a name and a
 * minimum quantity handed over through ProjectApplication.sSaveUtils and shows them with a
 * quantity editor, an address card, a custom image, a payment choice and a coupon field. Orders
 * and coupon checks go through CustomingPresenter: the ICustomingView methods getRequestParams and
 * getCouponCodeParams build the request maps, and setAddress, setCouponCode, showCodeFaile,
 * setData and showToast receive the results. Shared state (mBean, mAddressesBean, payWay,
 * couponDiscount and the quantity field) ties these callbacks to the total display. The Alipay
 * payment runs on a worker thread, and its result comes back through mHandler.
 */
package com.hb.perfectmatchplat.view.activity.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.hb.perfectmatchplat.HttpUtils.HttpLoadImg;
import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;
import com.hb.perfectmatchplat.bean.ResPayBean;
import com.hb.perfectmatchplat.bean.ResVerifyCouponCode;
import com.hb.perfectmatchplat.presenter.CustomingPresenter;
import com.hb.perfectmatchplat.util.FileImageUpload;
import com.hb.perfectmatchplat.util.PayResult;
import com.hb.perfectmatchplat.util.StringUtil;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.activity.mine.AddressActivity;
import com.hb.perfectmatchplat.view.iview.ICustomingView;

import java.util.HashMap;
import java.util.List;

public class CustomingActivity extends AppCompatActivity implements ICustomingView {

    /**
     * Keys read from ProjectApplication.sSaveUtils by initData, which removes each one after
     * reading it.
     */
    public static final String key_product = "ProductsBean";
    public static final String key_ProductsName = "ProductsName";
    public static final String key_products = "ProductsBeans";
    public static final String key_minNumber = "minNumber";
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none of them may be read before
     * that call.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_address_1)
    LinearLayout mBtnAddress1;
    @Bind(R.id.address_tv_1)
    TextView mAddressTv1;
    @Bind(R.id.address_tv_user_name)
    TextView mAddressTvUserName;
    @Bind(R.id.address_tv_phone)
    TextView mAddressTvPhone;
    @Bind(R.id.address_tv_content)
    TextView mAddressTvContent;
    @Bind(R.id.address_iv)
    ImageView mAddressIv;
    @Bind(R.id.btn_address_2)
    RelativeLayout mBtnAddress2;
    @Bind(R.id.detail_tv_1)
    TextView mDetailTv1;
    @Bind(R.id.detail_line_1)
    View mDetailLine1;
    @Bind(R.id.detail_iv_goodes)
    ImageView mDetailIvGoodes;
    @Bind(R.id.detail_tv_name)
    TextView mDetailTvName;
    @Bind(R.id.detail_tv_2)
    TextView mDetailTv2;
    @Bind(R.id.detail_tv_price)
    TextView mDetailTvPrice;
    @Bind(R.id.detail_btn_reduce)
    ImageView mDetailBtnReduce;
    @Bind(R.id.detail_tv_goodes_number)
    EditText mDetailTvGoodesNumber;
    @Bind(R.id.detail_btn_add)
    ImageView mDetailBtnAdd;
    @Bind(R.id.detail_layout)
    LinearLayout mDetailLayout;
    @Bind(R.id.detail_line_2)
    View mDetailLine2;
    @Bind(R.id.detail_iv_custom)
    ImageView mDetailIvCustom;
    @Bind(R.id.detail_tv_3)
    TextView mDetailTv3;
    @Bind(R.id.btn_replace_custom_img)
    TextView mBtnReplaceCustomImg;
    @Bind(R.id.detail_line_3)
    View mDetailLine3;
    @Bind(R.id.detail_tv_4)
    TextView mDetailTv4;
    @Bind(R.id.detail_tv_Modular_name)
    TextView mDetailTvModularName;
    @Bind(R.id.btn_replace_Modular)
    TextView mBtnReplaceModular;
    @Bind(R.id.layout_goodes_layout)
    RelativeLayout mLayoutGoodesLayout;
    @Bind(R.id.pay_way_tv_1)
    TextView mPayWayTv1;
    @Bind(R.id.pay_way_line_1)
    View mPayWayLine1;
    @Bind(R.id.pay_weixin_rb)
    ImageView mPayWeixinRb;
    @Bind(R.id.pay_weixin_iv)
    ImageView mPayWeixinIv;
    @Bind(R.id.pay_weixin_tv)
    TextView mPayWeixinTv;
    @Bind(R.id.pay_weixin_layout)
    RelativeLayout mPayWeixinLayout;
    @Bind(R.id.pay_zfb_rb)
    ImageView mPayZfbRb;
    @Bind(R.id.pay_zfb_iv)
    ImageView mPayZfbIv;
    @Bind(R.id.pay_zfb_tv)
    TextView mPayZfbTv;
    @Bind(R.id.pay_zfb_layout)
    RelativeLayout mPayZfbLayout;
    @Bind(R.id.pay_off_line_rb)
    ImageView mPayOffLineRb;
    @Bind(R.id.pay_off_line_iv)
    ImageView mPayOffLineIv;
    @Bind(R.id.pay_off_line_tv)
    TextView mPayOffLineTv;
    @Bind(R.id.pay_off_line_layout)
    RelativeLayout mPayOffLineLayout;
    @Bind(R.id.pay_way_layout)
    LinearLayout mPayWayLayout;
    @Bind(R.id.preferential_tv_1)
    TextView mPreferentialTv1;
    @Bind(R.id.preferential_et_code)
    EditText mPreferentialEtCode;
    @Bind(R.id.remarks_tv)
    TextView mRemarksTv;
    @Bind(R.id.remarks_et)
    EditText mRemarksEt;
    @Bind(R.id.layout_bottom_line)
    View mLayoutBottomLine;
    @Bind(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @Bind(R.id.btn_pay)
    Button mBtnPay;
    @Bind(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @Bind(R.id.preferential_btn_use)
    Button preferentialBtnUse;

    private CustomingPresenter mPresenter;
    private Activity mActivity;
    private Context mContext;
    /**
     * The product being bought. Its price drives every total and its image id is the default
     * custom image; when it is null, bindData closes the screen.
     */
    private ResGoodsDetail.RetObjEntity.ProductsEntity mBean;
    private ResAddress.RetObjBean.AddressesBean mAddressesBean;
    private List<ResGoodsDetail.RetObjEntity.ProductsEntity> mBeen;
    private String product;
    /**
     * The minimum purchase quantity, 0 when none was handed over. It seeds the quantity field and
     * the first total.
     */
    private int minNumber;
    /**
     * The image id returned by ChangeImgActivity. While it is blank, getRequestParams sends the
     * product's own image id as customImgId.
     */
    private String backImageId;
    private String backImgFilePath;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int res_address = 1;
    private static final int res_changeImg = 2;

    /**
     * Each string serves as a payWay value, as the payType sent with the order, and as a payment
     * method code that setData compares with the server's reply.
     */
    public static final String pay_aliapy = "alipay";
    public static final String pay_offline = "offline";
    public static final String pay_wechat = "wechatPay";
    /**
     * payWay starts as offline, so the first bindPay marks the offline row.
     */
    private String payWay = pay_offline;
    /**
     * -1 means no coupon has been verified. The quantity watcher and getRequestParams test for exactly
     * this value before they apply or send a coupon.
     */
    private double couponDiscount = -1;


    /**
     * The steps run in a fixed order. ButterKnife.bind must come before setAppbar and anything
     * else that reads view fields, and initData must fill mBean before bindData reads it.
     * initListener runs before bindData, so bindData's final setText of the quantity passes
     * through the watcher; when mBean is null, bindData finishes before that setText, so the
     * watcher never sees a null mBean on this path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customing);
        ButterKnife.bind(this);
        setAppbar();
        mActivity = this;
        initListener();
        initData();
        bindData();
        loadData();
    }

    /**
     * Reloads the addresses whenever the screen returns after being stopped, for example after
     * AddressActivity closes, so a newly set default address is shown; onActivityResult only shows
     * a toast for that request.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.loadAddressData();//加载地址
    }

    private void loadData() {
        mPresenter.loadAddressData();//加载地址
    }

    private void setAppbar() {
        mToolbar.setTitle("定制");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mContext=this;
        mPresenter=new CustomingPresenter(this);
        mBean = (ResGoodsDetail.RetObjEntity.ProductsEntity) ProjectApplication.sSaveUtils.getValue(key_product);
        mBeen = (List<ResGoodsDetail.RetObjEntity.ProductsEntity>) ProjectApplication.sSaveUtils.getValue(key_products);
        product = (String) ProjectApplication.sSaveUtils.getValue(key_ProductsName);
        // Nothing is handed over when the screen is opened without a product (e.g. from an order's
        // pay button); bindData then closes it.
        Integer min = (Integer) ProjectApplication.sSaveUtils.getValue(key_minNumber);
        // Unboxing a null Integer would throw, so a missing minimum becomes 0.
        minNumber = min == null ? 0 : min;
        // Removing each key after reading makes the hand-over one-shot: a later opening without
        // fresh values reads null and is closed by bindData.
        ProjectApplication.sSaveUtils.remove(key_product);
        ProjectApplication.sSaveUtils.remove(key_products);
        ProjectApplication.sSaveUtils.remove(key_ProductsName);
        ProjectApplication.sSaveUtils.remove(key_minNumber);
    }

    /**
     * With a product present, fills the name, unit price and image and sets the first total to
     * minNumber times the price, e.g. 3 × 20.0 gives "￥ 60.0". With no product, it finishes the
     * screen and returns before touching any other view.
     */
    private void bindData() {
        if (mBean == null) {
            finish();
            return;
        } else {
            mDetailTvName.setText(mBean.getName());
            mDetailTvPrice.setText(mBean.getPrice() + "");
            String url = Tool.getImgUrl(mBean.getImgId(), 140, 180, true);
            HttpLoadImg.loadImg(mContext, url, mDetailIvGoodes);
            double price = minNumber * mBean.getPrice();
            mTvTotalMoney.setText("￥ " + price);
        }
        mDetailTvModularName.setText(product);
        bindAddressData();//绑定地址数据
        bindCustomImg();//绑定自定义图片
        bindPay();//绑定支付状态
        // Set last because it fires the quantity watcher, which recomputes the same total from the
        // field's text.
        mDetailTvGoodesNumber.setText("" + minNumber);
    }

    /**
     * 根据支付状态绑定
     */
    private void bindPay() {
        // All three indicators are reset first, so exactly one shows pressed when payWay matches
        // one of the three codes.
        mPayWeixinRb.setImageResource(R.mipmap.ic_selector_normal);
        mPayZfbRb.setImageResource(R.mipmap.ic_selector_normal);
        mPayOffLineRb.setImageResource(R.mipmap.ic_selector_normal);
        if (TextUtils.equals(payWay, pay_aliapy)) {
            mPayZfbRb.setImageResource(R.mipmap.ic_selector_press);
        } else if (TextUtils.equals(payWay, pay_offline)) {
            mPayOffLineRb.setImageResource(R.mipmap.ic_selector_press);
        } else if (TextUtils.equals(payWay, pay_wechat)) {
            mPayWeixinRb.setImageResource(R.mipmap.ic_selector_press);
        }
    }

    /**
     * 绑定自定义图片
     */
    private void bindCustomImg() {
        // The custom preview starts as the product image, matching the customImgId that
        // getRequestParams sends until a replacement is picked.
        String url = Tool.getImgUrl(mBean.getImgId(), 140, 180, true);
        HttpLoadImg.loadImg(mContext, url, mDetailIvCustom);
    }

    /**
     * setData and setCouponCode also go through here, so those result paths unlock the coupon
     * field as well.
     */
    @Override
    public void showToast(String text) {
        // A refused or failed order also reopens the coupon field locked when pay was pressed.
        mPreferentialEtCode.setEnabled(true);
        T.ShowToast(mContext,text);
    }

    /**
     * Payment data from the order reply, kept for toAlipayPay to read.
     */
    private String alipayContruct;
    @Override
    public void setData(ResPayBean bean) {
        mPreferentialEtCode.setEnabled(true);
        if (pay_aliapy.equals(bean.getRetObj().getPaymentMethodCode())) {
            showToast("支付跳转");
            alipayContruct=bean.getRetObj().getPaymentData();
            toAlipayPay();
        } else if (pay_offline.equals(bean.getRetObj().getPaymentMethodCode())) {
            showToast("支付跳转");
            Bundle bundle=new Bundle();
            bundle.putLong(OfflineActivity.orderIdKey,bean.getRetObj().getOrderId());
            ProjectApplication.intentManager.toOfflineActivity(bundle);
            finish();
        } else if (pay_wechat.equals(bean.getRetObj().getPaymentMethodCode())) {
            showToast("支付跳转");
        }
    }

    @OnClick({R.id.btn_address_1, R.id.btn_pay, R.id.preferential_btn_use, R.id.detail_btn_reduce, R.id.detail_btn_add, R.id.btn_replace_custom_img, R.id.btn_replace_Modular, R.id.pay_weixin_layout, R.id.pay_zfb_layout, R.id.pay_off_line_layout, R.id.btn_address_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // An order needs an address, and mAddressesBean is set only by setAddress when a
                // reply contains a default entry.
                if(mAddressesBean==null){
                    T.ShowToast(mContext,"请设置默认地址");
                    return;
                }
                // Locks the coupon field while the order is submitted. setData, showToast or
                // showCodeFaile unlock it.
                mPreferentialEtCode.setEnabled(false);
                mPresenter.confirmOrder();
                break;
            case R.id.preferential_btn_use:
                String code=mPreferentialEtCode.getText().toString().trim();
                if(StringUtil.isBlank(code)){
                    T.ShowToast(mContext,"请输入优惠券码");
                    return;
                }
                // 数量被清空时按最低购买量计算
                if(StringUtil.isBlank(mDetailTvGoodesNumber.getText().toString())){
                    mDetailTvGoodesNumber.setText("" + minNumber);
                }
                mPresenter.verifyCouponCode();
                break;
            // Both address rows open AddressActivity; the updated address is picked up by the
            // reload in onRestart.
            case R.id.btn_address_1:
            case R.id.btn_address_2:
                Intent intent = new Intent(mContext, AddressActivity.class);
                startActivityForResult(intent, res_address);
                break;
            case R.id.detail_btn_reduce:
                computeNum(-1);

                break;
            case R.id.detail_btn_add:
                computeNum(1);
                break;
            case R.id.btn_replace_custom_img:
                Intent changeImgIntent = new Intent(mContext, ChangeImgActivity.class);
                startActivityForResult(changeImgIntent, res_changeImg);
                break;
            case R.id.pay_zfb_layout:
                payWay = pay_aliapy;
                bindPay();
                break;
            case R.id.pay_off_line_layout:
                payWay = pay_offline;
                bindPay();
                break;
        }
    }

    /**
     * 计算购买数量
     *
     * @param i 加一/减一
     */
    private void computeNum(int i) {
        // Expects the field to hold an integer; a cleared field counts as minNumber. Reducing
        // stops at the larger of 1 and minNumber. The minimum toast appears only when the count
        // equals minNumber. With minNumber 3, a count of 4 becomes 3 and then stays 3.
        String numberStr = mDetailTvGoodesNumber.getText().toString().trim();
        int num = TextUtils.isEmpty(numberStr) ? minNumber : Integer.parseInt(numberStr);
        // Adding has no upper limit. With minNumber 0, reducing from 1 keeps the count at 1 and
        // shows no toast, because 1 is not equal to 0.
        if (i > 0) {
            num++;
        } else if (i < 0 && num > 1 && num > minNumber) {
            num--;
        } else if (num == minNumber) {
            T.ShowToast(mContext,"最低购买量是"+minNumber);
        }
        // Writing the field fires the watcher, which updates the total.
        mDetailTvGoodesNumber.setText(num + "");
    }
    private void initListener() {
        // Recomputes the total on every change to the quantity, whether the change is typed, comes
        // from computeNum, or comes from setText in bindData or onClick. The coupon is a fixed
        // amount and is not scaled by quantity, e.g. 2 × 40.0 − 10 gives "￥ 70.0".
        mDetailTvGoodesNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String numberStr = s.toString().trim();
                // 数量被清空时不计算总价
                if (TextUtils.isEmpty(numberStr)) {
                    return;
                }
                int num = Integer.parseInt(numberStr);
                double price = num * mBean.getPrice();
                if (couponDiscount == -1) {
                    mTvTotalMoney.setText("￥ " + price);
                } else {
                    double tvPrice = price - couponDiscount;
                    mTvTotalMoney.setText("￥ " + tvPrice);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 提交
     */
    @Override
    public HashMap<String, String> getRequestParams() {
        // Builds the order request. It expects mAddressesBean to be non-null; the btn_pay click
        // returns early when it is null.
        HashMap<String,String> map=new HashMap<>();
        map.put("sessionId",Tool.getId());
        map.put("cmd","appConfirmOrder");
        //商品id
        map.put("productId", mBean.getId()+"");
        //购买数量
        map.put("quantity",mDetailTvGoodesNumber.getText().toString().trim());
        //地址id
        map.put("addressId",mAddressesBean.getId()+"");
        //地址全name
        map.put("contactAddress",mAddressesBean.getAreaFullName());
        //联系人
        map.put("contactName",mAddressesBean.getContactName());
        //联系电话
        map.put("contactPhone",mAddressesBean.getContactPhone());
        //自定义图片id
        if(StringUtil.isBlank(backImageId)){
            map.put("customImgId",mBean.getImgId()+"");
        }else{
            map.put("customImgId",backImageId);
        }
        //付款方式
        map.put("payType",payWay);
        //优惠码
        String code=mPreferentialEtCode.getText().toString().trim();
        // couponCode is sent only while a verified discount is held, so a code that was typed but
        // never verified, or was refused, is left out.
        if(couponDiscount!=-1){
            map.put("couponCode",code);
        }

        return map;
    }

    /**
     * Sends the code, the quantity and the subtotal so the discount can be checked against them;
     * e.g. a quantity of 2 at 15.5 sends num "2" and price "31.0". The apply click fills a blank
     * quantity with minNumber first, so num is not empty on that path.
     */
    @Override
    public HashMap<String, String> getCouponCodeParams() {
        String code=mPreferentialEtCode.getText().toString().trim();
        String num=mDetailTvGoodesNumber.getText().toString().trim();
        double price=Integer.valueOf(num)*mBean.getPrice();

        HashMap<String,String> map=new HashMap<>();
        map.put("sessionId",Tool.getId());
        map.put("cmd","appVerifyCouponCode");
        map.put("code",code);
        map.put("num",num);
        map.put("price",price+"");
        return map;
    }

    /**
     * 加载数据成功，绑定address
     *
     * @param address 地址
     */
    @Override
    public void setAddress(ResAddress address) {
        // Takes the default address from the reply. If several entries are flagged as default, the
        // last one wins; if none is, the earlier mAddressesBean is kept.
        List<ResAddress.RetObjBean.AddressesBean> addressesBeen = address.getRetObj().getAddresses();
        for (int i = 0; i < addressesBeen.size(); i++) {
            if (addressesBeen.get(i).isIsDefault()) {
                mAddressesBean = addressesBeen.get(i);
            }
        }
        bindAddressData();
    }

    /**
     * 验证优惠券码
     */
    @Override
    public void setCouponCode(ResVerifyCouponCode resVerifyCouponCode) {
        // The discounted total is shown only when the coupon does not exceed the subtotal, e.g.
        // 100 − 30 = 70. A larger discount shows the invalid toast instead and is not applied.
        couponDiscount=resVerifyCouponCode.getRetObj().getCouponDiscount();
        // The quantity text is parsed as an int and then widened to double for the price
        // arithmetic.
        double num=Integer.valueOf(mDetailTvGoodesNumber.getText().toString().trim());
        double totalPrice=num*mBean.getPrice();
        double price=totalPrice-couponDiscount;
        if(price<0){
            // Resetting to -1 also keeps the code out of the couponCode entry in getRequestParams.
            couponDiscount=-1;
            showToast("该优惠券无效");
        }else{
            showToast("优惠券使用成功，优惠"+couponDiscount+"元");
            mTvTotalMoney.setText("￥ " + price);
        }
    }
    @Override
    public void showCodeFaile(String msg) {
        // A failed verification unlocks the coupon field, drops any discount, restores the
        // undiscounted total and clears the entered code.
        mPreferentialEtCode.setEnabled(true);
        couponDiscount=-1;
        double num=Integer.valueOf(mDetailTvGoodesNumber.getText().toString().trim());
        double totalPrice=num*mBean.getPrice();
        mTvTotalMoney.setText("￥ " + totalPrice);
        mPreferentialEtCode.setText("");
        T.ShowToast(mContext,msg);
    }

    /**
     * 绑定地址数据
     */
    private void bindAddressData() {
        // Shows btn_address_1 when no address is held, and otherwise btn_address_2 filled with the
        // contact and area; the two rows are never visible together.
        if (mAddressesBean == null) {
            mBtnAddress1.setVisibility(View.VISIBLE);
            mBtnAddress2.setVisibility(View.GONE);
        } else {
            mBtnAddress1.setVisibility(View.GONE);
            mBtnAddress2.setVisibility(View.VISIBLE);
            mAddressTvUserName.setText(mAddressesBean.getContactName());
            mAddressTvPhone.setText(mAddressesBean.getContactPhone());
            mAddressTvContent.setText(mAddressesBean.getAreaFullName());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored for both request codes.
        if (data != null) {
            switch (requestCode) {
                case res_address:
                    showToast("地址");
                    break;
                case res_changeImg:
                    // Only an OK result changes the picture. backImageId is stored even when
                    // blank, and getRequestParams then falls back to the product image.
                    if(resultCode==RESULT_OK){
                        Bundle bundle = data.getExtras();
                        backImageId = bundle.getString(ChangeImgActivity.resImgeIdKey);
                        backImgFilePath = bundle.getString(ChangeImgActivity.imgFilePathKey);
                        if (StringUtil.isBlank(backImageId)) {
                            T.ShowToast(mContext, "没有图片");
                        } else {
                                // Decodes the chosen file into a bitmap for the preview only; the
                                // order sends the image id, not the file.
                                Bitmap bp= FileImageUpload.convertToBitmap(backImgFilePath,100,100);
                                mDetailIvCustom.setImageBitmap(bp);
                        }
                    }
                    break;
            }
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * 支付宝支付
     */
    private void toAlipayPay() {
        // A blank payment string shows a failure toast and starts no payment.
        if(StringUtil.isBlank(alipayContruct)){
            T.ShowToast(mContext,"支付跳转失败");
        }else{
            final String payInfoNew=alipayContruct;
            System.out.println("payInfoNew====>"+payInfoNew);
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // The Alipay SDK's PayTask.pay blocks until its payment screen returns, so it
                    // runs on this separate thread and passes the result string to mHandler
                    // instead of touching views here.
                    PayTask alipay = new PayTask(mActivity);
                    String result = alipay.pay(payInfoNew, true);


                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can show toasts and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the SDK's result string; only resultStatus decides which
                    // toast appears and whether the screen closes.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        T.ShowToast(mContext, "支付成功",1);
                        mActivity.finish();
                    } else {
                        // A status of "8000" shows a different toast and leaves the screen open;
                        // any other status is treated as a failure.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            T.ShowToast(mContext, "支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            T.ShowToast(mContext, "支付失败",1);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
