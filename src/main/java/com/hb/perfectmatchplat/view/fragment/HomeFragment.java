/*
 * Runs the home screen: a banner carousel, a grid of function buttons, three goods-type tabs and a
 * paged goods grid inside a scroll view with pull-to-refresh. onCreateView binds the views, sizes
 * the banner, installs listeners, creates the presenter and asks it for home data. The presenter
 * answers with setData, which fills the banners, functions and tabs and selects the default tab,
 * and that selection starts the first goods request. For each goods page the presenter reads
 * getParmers and answers with setList, or with showToast on a message. The fields page, isLoad,
 * isStale and isEnd keep at most one goods request pending and decide when paging stops.
 */
package com.hb.perfectmatchplat.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.bean.ResHomeDataBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.presenter.HomePresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.adapter.HomeFunctionAdapter;
import com.hb.perfectmatchplat.view.adapter.HomeGoodsAdapter;
import com.hb.perfectmatchplat.view.iview.IFragmentHome;
import com.hb.perfectmatchplat.view.widget.FullGridView;
import com.hb.perfectmatchplat.view.widget.RollHeaderView;
import com.hb.perfectmatchplat.view.widget.StickyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment implements IFragmentHome, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Bound fields become null after onDestroyView, so code running after a presenter callback
     * must check for that before using them.
     */
    @Bind(R.id.main_rollheader)
    RollHeaderView mMainRollheader;
    @Bind(R.id.home_grid_function)
    FullGridView mHomeGridFunction;
    @Bind(R.id.home_grid_goods)
    FullGridView mHomeGridGoods;
    @Bind(R.id.home_refresh)
    StickyScrollView mHomeRefresh;
    @Bind(R.id.home_rb_1)
    TextView mHomeRb1;
    @Bind(R.id.home_line_1)
    View mHomeLine1;
    @Bind(R.id.home_btn_1)
    RelativeLayout mHomeBtn1;
    @Bind(R.id.home_rb_2)
    TextView mHomeRb2;
    @Bind(R.id.home_line_2)
    View mHomeLine2;
    @Bind(R.id.home_btn_2)
    RelativeLayout mHomeBtn2;
    @Bind(R.id.home_rb_3)
    TextView mHomeRb3;
    @Bind(R.id.home_line_3)
    View mHomeLine3;
    @Bind(R.id.home_btn_3)
    RelativeLayout mHomeBtn3;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.top_back)
    ImageView mTopBack;
    @Bind(R.id.top_menu)
    ImageView mTopMenu;
    @Bind(R.id.home_swipe_refresh)
    SwipeRefreshLayout mHomeSwipeRefresh;

    /**
     * isEnd turns true once loaded rows equal the server total. isLoad blocks a second goods
     * request while one is pending. isStale marks that pending page as dropped, because the list
     * was reset (refresh or a tab) meanwhile. page is 1-based.
     */
    private boolean isEnd = false;
    private boolean isLoad = false;
    private boolean isStale = false;
    private int page = 1;
    private Context mContext;
    private List<ResGoodsListBean.RetObjEntity.RowsEntity> mGoodsBeen;
    private List<ResHomeDataBean.RetObjBean.ButtonsBean> mButtonsBeen;
    private List<ResHomeDataBean.RetObjBean.GoodsTypesBean> mGoodsTypesBeen;
    private List<ResHomeDataBean.RetObjBean.TopBannersBean> mTopBannersBeen;
    private HomePresenter mPresenter;
    private ResHomeDataBean.RetObjBean mDataBean;
    /**
     * This is the category id of the selected tab, sent as qryCategoryId. showBtn sets it before
     * calling loadList so that the request asks for the new tab.
     */
    private long btnId;
    /**
     * Created by the first setList. It wraps mGoodsBeen itself, so clearing or adding rows only
     * needs notifyDataSetChanged.
     */
    private HomeGoodsAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first because the init methods use the bound fields. initData must
        // create the presenter before loadData uses it.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        initData();
        loadData();
        return view;
    }

    private void initView() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mMainRollheader.getLayoutParams();
        //设置图片宽高比例
        params.height = (int) (Tool.getScreenWidth() * Tool.getProportionForHomeRoll());
        mMainRollheader.setLayoutParams(params);
    }

    private void initListener() {
        mHomeRefresh.setOnDownListener(new StickyScrollView.OnDownListener() {
            @Override
            public void isDown(boolean isVisBottom) {
                // Reaching the bottom asks for the next page only while rows remain and no page
                // is loading. page follows the rows shown, so a failed page is asked again.
                if (!isEnd && !isLoad) {
                    // Example: with rowsNum 10 and 20 rows shown, page becomes 20/10+1 = 3.
                    page = mGoodsBeen.size() / HttpConstant.rowsNum + 1;
                    loadList();
                }
            }
        });
        mHomeSwipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mHomeSwipeRefresh.setOnRefreshListener(this);
    }

    private void loadList() {
        // isLoad is cleared only in setList or showToast. A call while a page is pending follows a
        // reset, so that page is stale and setList asks again when it returns.
        if (!isLoad) {
            isLoad = true;
            mPresenter.loadGoodsList();
        } else {
            isStale = true;
        }
    }

    /**
     * This does nothing until the first page has created the adapter.
     */
    public void refreshGoodsList() {
        if (mPresenter != null && mAdapter != null) {
            isEnd = false;
            page = 1;
            mGoodsBeen.clear();
            // The grid is notified at once so that it shows the empty list while the first page
            // loads.
            mAdapter.notifyDataSetChanged();
            loadList();
        }
    }

    private void loadData() {
        mPresenter.loadData();
    }

    private void initData() {
        mTopTitle.setText("个性化定制平台");
        mContext = getContext();
        // A new list (also when the view is recreated) starts from page 1 with its own adapter.
        mGoodsBeen = new ArrayList<>();
        // With the adapter reset, the next setList builds a fresh adapter on the new list and on
        // the current grid view.
        mAdapter = null;
        page = 1;
        isEnd = false;
        mButtonsBeen = new ArrayList<>();
        mGoodsTypesBeen = new ArrayList<>();
        mPresenter = new HomePresenter(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showToast(String content) {
        T.ShowToast(mContext, content);
        // Clearing isLoad here lets the next scroll to the bottom ask for the same page again.
        isLoad = false;
        // 加载完后调用该方法
        if (mHomeSwipeRefresh != null) {
            mHomeSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setData(ResHomeDataBean.RetObjBean bean) {
        // 视图已销毁(onDestroyView 解绑了字段)时丢弃
        if (mHomeSwipeRefresh == null) {
            return;
        }
        this.mDataBean = bean;
        //顶部轮滚广告
        setTopBanners();
        //功能列表
        setFunction();
        //按钮组
        setButton();
    }

    private void setButton() {
        // setButton reads indexes 0 to 2, so it needs at least three goods types. Each tab's tag
        // holds its type id. The first type marked default is selected. If none is marked, no tab
        // is selected and no goods are requested.
        mGoodsTypesBeen = mDataBean.getGoodsTypes();
        mHomeRb1.setText(mGoodsTypesBeen.get(0).getTitle());
        mHomeRb1.setTag(mGoodsTypesBeen.get(0).getId());
        mHomeRb2.setText(mGoodsTypesBeen.get(1).getTitle());
        mHomeRb2.setTag(mGoodsTypesBeen.get(1).getId());
        mHomeRb3.setText(mGoodsTypesBeen.get(2).getTitle());
        mHomeRb3.setTag(mGoodsTypesBeen.get(2).getId());
        //判断哪个是默认显示
        if (mGoodsTypesBeen.get(0).isIsDefault()) {
            showBtn(R.id.home_rb_1);
        } else if (mGoodsTypesBeen.get(1).isIsDefault()) {
            showBtn(R.id.home_rb_2);
        } else if (mGoodsTypesBeen.get(2).isIsDefault()) {
            showBtn(R.id.home_rb_3);
        }
    }

    /**
     * showBtn resets all three tabs to their normal colours and then highlights only the chosen
     * one. It does not clear the list. onClick clears it first, and on the first call from setData
     * the list is still empty.
     */
    private void showBtn(int id) {
        mHomeRb1.setTextColor(getResources().getColor(R.color.home_btn_normal));
        mHomeRb2.setTextColor(getResources().getColor(R.color.home_btn_normal));
        mHomeRb3.setTextColor(getResources().getColor(R.color.home_btn_normal));
        mHomeLine1.setBackgroundColor(getResources().getColor(R.color.white));
        mHomeLine2.setBackgroundColor(getResources().getColor(R.color.white));
        mHomeLine3.setBackgroundColor(getResources().getColor(R.color.white));
        switch (id) {
            case R.id.home_rb_1:
                mHomeRb1.setTextColor(getResources().getColor(R.color.home_btn_press));
                mHomeLine1.setBackgroundColor(getResources().getColor(R.color.home_btn_view_press));
                btnId = mGoodsTypesBeen.get(0).getId();
                loadList();
                break;
            case R.id.home_rb_2:
                mHomeRb2.setTextColor(getResources().getColor(R.color.home_btn_press));
                mHomeLine2.setBackgroundColor(getResources().getColor(R.color.home_btn_view_press));
                btnId = mGoodsTypesBeen.get(1).getId();
                loadList();
                break;
            case R.id.home_rb_3:
                mHomeRb3.setTextColor(getResources().getColor(R.color.home_btn_press));
                mHomeLine3.setBackgroundColor(getResources().getColor(R.color.home_btn_view_press));
                btnId = mGoodsTypesBeen.get(2).getId();
                loadList();
                break;
        }
    }

    @OnClick({R.id.home_btn_1, R.id.home_btn_2, R.id.home_btn_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_btn_1:
                mGoodsBeen.clear();
                page = 1;
                isEnd = false;
                showBtn(R.id.home_rb_1);
                break;
            case R.id.home_btn_2:
                mGoodsBeen.clear();
                page = 1;
                isEnd = false;
                showBtn(R.id.home_rb_2);
                break;
            case R.id.home_btn_3:
                mGoodsBeen.clear();
                page = 1;
                isEnd = false;
                showBtn(R.id.home_rb_3);
                break;
        }
    }

    private void setFunction() {
        mButtonsBeen = mDataBean.getButtons();
        HomeFunctionAdapter adapter = new HomeFunctionAdapter(mContext, mButtonsBeen);
        mHomeGridFunction.setAdapter(adapter);
        mHomeGridFunction.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                //将跳转类型ID装入bundle
                String tagId = mButtonsBeen.get(position).getLinkAction();
                // Only the last character of the link action is passed on. For example, "abc3"
                // gives "3".
                bundle.putString("qryTagId", tagId.substring(tagId.length() - 1, tagId.length()));
                ProjectApplication.intentManager.toCunstomActivity(bundle);
            }
        });
    }

    @Override
    public void setList(ResGoodsListBean.RetObjEntity list) {
        // 视图已销毁(onDestroyView 解绑了字段)时丢弃
        if (mHomeSwipeRefresh == null) {
            isLoad = false;
            return;
        }
        // 列表重置前发出的那一页已过时: 丢弃, 请求当前页
        if (isStale) {
            isStale = false;
            isLoad = false;
            loadList();
            return;
        }
        // 加载完后调用该方法
        mHomeSwipeRefresh.setRefreshing(false);
        mGoodsBeen.addAll(list.getRows());
        isLoad = false;
        // The adapter is created only once per view, here on the first page. Later pages only
        // notify it.
        if (mAdapter == null) {
            mAdapter = new HomeGoodsAdapter(mGoodsBeen, mContext);
            mHomeGridGoods.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        //加载完后判断是否是最后一条数据
        if (list.getTotal() == mGoodsBeen.size()) {
            isEnd = true;
        }
    }

    @Override
    public HashMap<String, String> getParmers() {
        HashMap<String, String> parmers = new HashMap<>();
        parmers.put("cmd", "appQueryGoodsList");
        parmers.put("sessionId", Tool.getId());
        parmers.put("qryCategoryId", btnId + "");
        parmers.put("page", page + "");
        parmers.put("rows", HttpConstant.rowsNum + "");
        return parmers;
    }

    private void setTopBanners() {
        mTopBannersBeen = mDataBean.getTopBanners();
        List<String> url = new ArrayList<>();
        for (ResHomeDataBean.RetObjBean.TopBannersBean bean : mTopBannersBeen) {
            url.add(Tool.getImgUrl(bean.getImageId(), Tool.getScreenWidth(),
                    (int) (Tool.getScreenWidth() * Tool.getProportionForHomeRoll()), true));
        }
        // With no banners, the roll header keeps whatever it showed before.
        if (url.size() > 0) {
            mMainRollheader.setImgUrlData(url);
        }
        mMainRollheader.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int index) {
                // The index picks the banner from mTopBannersBeen, the list that setTopBanners
                // last loaded.
                ProjectApplication.intentManager.toArtiveActivity(mTopBannersBeen.get(index).getId(), "");
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshGoodsList();
    }

}
