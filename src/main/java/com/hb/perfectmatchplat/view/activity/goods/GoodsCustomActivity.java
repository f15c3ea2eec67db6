/*
 * Shows one customizable goods item: prices, carousel images, maker, delivery note, a web detail
 * page, a grid of selectable products, and collect, customer-service and customize buttons.
 * onCreate binds the views, reads the goods id from the intent, creates GoodsCustomPresenter and
 * asks it to load. getRequestParams and getFavoriteGoods supply the request maps, and setData is
 * where a loaded ResGoodsDetail arrives to fill the screen and select the first product. Picking a
 * grid item changes the selected product. Collection taps flip a local flag that the favorite map
 * reads. The customize button saves the selection before moving to the next screen.
 */
package com.hb.perfectmatchplat.view.activity.goods;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;
import com.hb.perfectmatchplat.constant.Constant;
import com.hb.perfectmatchplat.presenter.GoodsCustomPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.adapter.GoodsCustomAdapter;
import com.hb.perfectmatchplat.view.adapter.GoodsDetailModularAdapter;
import com.hb.perfectmatchplat.view.iview.IGoodsCustomView;
import com.hb.perfectmatchplat.view.widget.FullGridView;
import com.hb.perfectmatchplat.view.widget.FullListView;
import com.hb.perfectmatchplat.view.widget.RollHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 定制商品详情
 */

public class GoodsCustomActivity extends AppCompatActivity implements IGoodsCustomView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.goods_custom_rollview)
    RollHeaderView mGoodsCustomRollview;
    @Bind(R.id.goods_custom_title)
    TextView mGoodsCustomTitle;
    @Bind(R.id.goods_custom_now_price)
    TextView mGoodsCustomNowPrice;
    @Bind(R.id.goods_custom_original_price)
    TextView mGoodsCustomOriginalPrice;
    @Bind(R.id.goods_custom_manufacturers)
    TextView mGoodsCustomManufacturers;
    @Bind(R.id.goods_custom_courier)
    TextView mGoodsCustomCourier;
    @Bind(R.id.goods_custom_detail_listview)
    FullListView mGoodsCustomDetailListview;
    @Bind(R.id.goods_custom_iv_collection)
    ImageView mGoodsCustomIvCollection;
    @Bind(R.id.goods_custom_btn_collection)
    LinearLayout mGoodsCustomBtnCollection;
    @Bind(R.id.goods_custom_btn_customer_service)
    LinearLayout mGoodsCustomBtnCustomerService;
    @Bind(R.id.goods_custom_btn_custome)
    TextView mGoodsCustomBtnCustome;
    @Bind(R.id.cga_ev_web_view)
    WebView cga_ev_web_view;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.goods_custom_gridlist_modular_choose)
    FullGridView mGoodsCustomGridlistModularChoose;
    @Bind(R.id.goods_custom_content)
    TextView mGoodsCustomContent;
    @Bind(R.id.goods_custom_iv_phone_price)
    ImageView mGoodsCustomIvPhonePrice;
    @Bind(R.id.goods_custom_tv_phone_price_tips)
    TextView mGoodsCustomTvPhonePriceTips;
    @Bind(R.id.goods_custom_ll)
    LinearLayout mGoodsCustomLl;
    @Bind(R.id.goods_custom_sv)
    ScrollView mGoodsCustomSv;
    @Bind(R.id.goods_custom_bottom)
    LinearLayout mGoodsCustomBottom;

    /**
     * Created in initData. loadData and controlCollection both call it, so both depend on initData
     * having run first.
     */
    private GoodsCustomPresenter mPresenter;
    // 是否收藏
    private boolean isCollection = false;
    private List<String> mDetails;
    private List<String> mheader;
    // 上下文
    private Context mContext;
    // 商品id
    public static final String ID = "id";
    // 商品id
    private long id;
    // 适配器
    private GoodsCustomAdapter mAdapter;
    // 商品附属对象
    private ResGoodsDetail.RetObjEntity mRetObjEntity;
    // 模块化adapter
    private GoodsDetailModularAdapter mModularAdapter;
    // 点击模块化对象
    private ResGoodsDetail.RetObjEntity.ProductsEntity mProductsEntity;

    // 模块化名称
    private String productsName = "模块一";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_custom);
        // Must come before every step below, because each of them uses the bound fields.
        ButterKnife.bind(this);
        setAppbar();
        initView();
        initListener();
        // initData creates mPresenter and sets mContext, so it must run before loadData and before
        // any showToast or setData call.
        initData();
        loadData();
    }


    private void initView() {
        // The cast assumes the carousel's parent is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGoodsCustomRollview
                .getLayoutParams();
        int w = Tool.getScreenWidth();
        // Height is screen width times a ratio from Tool. For example, a ratio of 0.5 on a
        // 1080-pixel-wide screen gives 540.
        int h = (int) (w * Tool.getProportionForGoodesRoll());
        params.height = h;
        // Writing the params back applies the new height.
        mGoodsCustomRollview.setLayoutParams(params);
    }

    private void loadData() {
        mPresenter.loadData();
    }

    private void initData() {
        mContext = this;
        mheader = new ArrayList<>();
        mDetails = new ArrayList<>();
        if (getIntent() != null) {
            // A missing extra leaves id at 0, which then goes into both request maps and the
            // detail page URL as "0".
            id = getIntent().getLongExtra(ID, 0);
        }
        mPresenter = new GoodsCustomPresenter(this);

        // 添加加横线
        mGoodsCustomOriginalPrice.getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private void initListener() {
        mGoodsCustomRollview
                .setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
                    @Override
                    public void HeaderViewClick(int position) {
                        // 点击事件
                    }
                });
    }

    private void setAppbar() {
        // The toolbar's own title is blanked so that only mTopTitle's text shows. The navigation
        // icon and listener are set after setSupportActionBar so that the action bar setup does
        // not replace them.
        mToolbar.setTitle("");
        mTopTitle.setText("商品详情");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsCustomActivity.this.finish();
            }
        });
    }

    @Override
    public void showToast(String message) {
        // Uses mContext, so this depends on initData having set it.
        T.ShowToast(mContext, message);
    }

    @Override
    public void setData(ResGoodsDetail resGoodsDetail) {
        // Requires a non-null retObj and at least one product, because get(0) further down runs on
        // every call.
        mRetObjEntity = resGoodsDetail.getRetObj();
        mGoodsCustomTitle.setText(mRetObjEntity.getName());
        // This goods-level price is replaced by the first product's price near the end of this
        // method.
        mGoodsCustomNowPrice.setText("￥ " + mRetObjEntity.getPrice());
        mGoodsCustomOriginalPrice.setText("市场价: " + mRetObjEntity.getMarketPrice());
        mGoodsCustomManufacturers.setText(mRetObjEntity.getMerchantName());
        mGoodsCustomCourier.setText(mRetObjEntity.getDeliverMemo());

        // 设置商品详情
        initWebView(Tool.getWebUrl(id + ""));

        // 设置轮播图
        List<String> imges = new ArrayList<>();
        // An absent or empty image list leaves imges empty, and the carousel still receives that
        // empty list.
        if (mRetObjEntity.getImages() != null && mRetObjEntity.getImages().size() > 0) {
            for (int i = 0; i < mRetObjEntity.getImages().size(); i++) {
                // Each image is requested at screen width by 1.1 times that width. On a 1080-pixel
                // screen that is 1080 by 1188 after the int cast.
                String imgurl = Tool.getImgUrl(mRetObjEntity.getImages().get(i),
                        Tool.getScreenWidth(), (int) (Tool.getScreenWidth() * 1.1), true);
                imges.add(imgurl);
            }
        }
        mGoodsCustomRollview.setImgUrlData(imges);

        // 是否收藏
        isCollection = mRetObjEntity.isFavorite();
        if (isCollection) {
            mGoodsCustomIvCollection.setImageResource(R.mipmap.icon_collection_press);
        } else {
            mGoodsCustomIvCollection.setImageResource(R.mipmap.icon_collection);
        }

        // 适配器设置
        if (mModularAdapter == null) {
            mModularAdapter = new GoodsDetailModularAdapter(mContext,
                    mRetObjEntity.getProducts());
            mGoodsCustomGridlistModularChoose.setAdapter(mModularAdapter);

            mModularAdapter
                    .setOnClickListener(new GoodsDetailModularAdapter.OnClickListener() {
                        @Override
                        public void OnResult(int i) {
                            // Reads the field mRetObjEntity at click time, so the position indexes
                            // the products of the most recent reply.
                            mProductsEntity = mRetObjEntity.getProducts().get(i);
                            productsName = mProductsEntity.getName();
                            updateProducts();
                        }
                    });
        } else {
            mModularAdapter.notifyDataSetChanged();
        }
        // Every setData resets the selection, and its name, to the first product.
        mProductsEntity = mRetObjEntity.getProducts().get(0);
        productsName = mProductsEntity.getName();
        // Overwrites the goods price set above with the selected product's price.
        mGoodsCustomNowPrice.setText("￥ " + mProductsEntity.getPrice());
        mGoodsCustomContent.setText("最小购买量: " + mRetObjEntity.getMinQuantity());
    }

    /**
     * Shows the selected product's price and moves the carousel to an image whose id matches the
     * product's image id. Goods without an image list leave the carousel as it is.
     */
    private void updateProducts() {
        mGoodsCustomNowPrice.setText("￥ " + mProductsEntity.getPrice());

        // The loop does not stop at the first match, so if several images match, the carousel ends
        // on the last one.
        for (int i = 0; mRetObjEntity.getImages() != null && i < mRetObjEntity.getImages().size(); i++) {
            if (mProductsEntity.getImgId() == mRetObjEntity.getImages().get(i)) {
                mGoodsCustomRollview.switchPage(i);
            }
        }
    }

    @OnClick({R.id.goods_custom_btn_customer_service, R.id.goods_custom_btn_collection,
            R.id.goods_custom_btn_custome})
    public void onClick(View view) {
        // All three buttons arrive here through the binder's debounced listeners. Any other id
        // falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.goods_custom_btn_customer_service:
                Tool.openQQ(this, Constant.QQ);
                break;
            case R.id.goods_custom_btn_collection:
                controlCollection();
                break;
            case R.id.goods_custom_btn_custome:
                // These keys must match what the customizing screen reads. productsName is the
                // name of mProductsEntity, the first product until a module is clicked.
                ProjectApplication.sSaveUtils.save("ProductsBean", mProductsEntity);
                ProjectApplication.sSaveUtils.save("ProductsBeans", mRetObjEntity.getProducts());
                ProjectApplication.sSaveUtils.save("ProductsName", productsName);
                ProjectApplication.sSaveUtils.save("minNumber", mRetObjEntity.getMinQuantity());
                // toCustomingActivity is given null; the values saved just above are what this
                // screen passes on.
                ProjectApplication.intentManager.toCustomingActivity(null);
                break;
        }
    }

    private void controlCollection() {
        // The flag and icon change before the presenter call. getFavoriteGoods sends isCollection,
        // so a favorite map built after this point carries the new state.
        if (isCollection) {
            isCollection = false;
            mGoodsCustomIvCollection.setImageResource(R.mipmap.icon_collection);
        } else {
            isCollection = true;
            mGoodsCustomIvCollection.setImageResource(R.mipmap.icon_collection_press);
        }
        mPresenter.setGoodsFavorite();
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        // sessionId comes from Tool.getId. id is the intent's goods id as a decimal string, so 12
        // becomes "12".
        params.put("cmd", "appGoodsDetail");
        params.put("sessionId", Tool.getId());
        params.put("id", id + "");
        return params;
    }

    @Override
    public HashMap<String, String> getFavoriteGoods() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "setLoginMemberGoodsFavorite");
        map.put("sessionId", Tool.getId());
        map.put("goodsId", id + "");
        // isFavorite is sent as the text "true" or "false", taken from the current local flag.
        String favorite = "";
        if (isCollection) {
            favorite = "true";
        } else {
            favorite = "false";
        }
        map.put("isFavorite", favorite);
        return map;
    }

    /**
     * 初始化WebView  并加载商品详情
     */
    private void initWebView(String url) {
        // Runs on every setData, so these settings are reapplied before each load.
        cga_ev_web_view.getSettings().setJavaScriptEnabled(true); //启用JavaScript
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even an expired one,
        // and goes to the network only otherwise.
        cga_ev_web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);   //设置缓存模式
        cga_ev_web_view.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);   //自适应
        cga_ev_web_view.getSettings().setLoadWithOverviewMode(true);   //自适应
        cga_ev_web_view.getSettings().setDefaultTextEncodingName("utf-8");   //设置编码格式
        // loadUrl returns at once. The clients set below are attached within this same main-thread
        // call, before the load reports any progress.
        cga_ev_web_view.loadUrl(url);  //加载webView
        cga_ev_web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        cga_ev_web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed inside the page loads in this same WebView. Returning true
                // tells the WebView that the app has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns automatic image loading on if it is off. Nothing in this class turns it
                // off.
                if (!cga_ev_web_view.getSettings().getLoadsImagesAutomatically()) {
                    cga_ev_web_view.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                System.out.println("onReceivedError   ");
                // On a load error the page is replaced with a short inline HTML failure notice,
                // centered across the width, as UTF-8 with no base URL or history URL.
                cga_ev_web_view
                        .loadDataWithBaseURL(
                                null,
                                "<html><body><div style=\"margin:0 auto;width:100%;text-align:center;\" ><h1>网络连接失败</h1><p>请稍后重试.</p></div></body></html>",
                                "text/html", "utf-8", null);

            }
        });
    }
}
