/*
 * Shows a pull-to-refresh grid of goods for one tag id taken from the intent, under an image
 * carousel of articles for the same tag. Requests go through CustomPresenter, which is created
 * with this activity as its view. The activity supplies query maps through getParmers and
 * getRollViewParmers, and takes results in setList, setRollHeader and showToast. Paging state is
 * shared by the scroll listener, onRefresh, loadData and the callbacks: page, isLoad (one goods
 * request at a time), isEnd and isStale. onCreate must bind the views and create the presenter
 * before loading, since loadData does nothing while mPresenter is null.
 */
package com.hb.perfectmatchplat.view.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResCustomListRoll;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.presenter.CustomPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.adapter.HomeGoodsAdapter;
import com.hb.perfectmatchplat.view.iview.ICustomView;
import com.hb.perfectmatchplat.view.widget.FullGridView;
import com.hb.perfectmatchplat.view.widget.RollHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomListActivity extends AppCompatActivity implements ICustomView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.custom_rollheader)
    RollHeaderView mCustomRollheader;
    @Bind(R.id.custom_grid)
    FullGridView mCustomGrid;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @Bind(R.id.top_title)
    TextView mTopTitle;

    /**
     * Intent extra holding the tag id that filters goods (sent as qryTagId) and articles (sent as
     * categoryName).
     */
    public static final String KEY = "qryTagId";

    private CustomPresenter mPresenter;

    /**
     * All goods rows loaded so far, in order; the adapter is built on this same list, so it is
     * cleared and appended in place, never replaced.
     */
    private List<ResGoodsListBean.RetObjEntity.RowsEntity> mGoodsBeen;
    /**
     * Rows behind the carousel images, indexed by click position; set in setRollHeader.
     */
    private List<ResCustomListRoll.RetObjBean.RowsBean> mRollBeen;

    private Context mContext;
    /**
     * Overwritten in initData by the intent extra, which is null if the extra is missing.
     */
    private String tagId = "";

    /**
     * 1-based page number that getParmers sends with the next goods request.
     */
    private int page = 1;
    /**
     * Set in setList once total equals the rows held; only onRefresh clears it.
     */
    private boolean isEnd = false;//记录是否加载完毕
    /**
     * True from the presenter call in loadData until setList or showToast; while true, scroll
     * loads are skipped.
     */
    private boolean isLoad = false;  //记录是否正在加载
    /**
     * Set when refresh empties the list while a page is pending. That page's rows are then dropped
     * and page 1 is asked for.
     */
    private boolean isStale = false;  //记录正在加载的那一页是否已过时

    /**
     * 自定义适配器
     */
    private HomeGoodsAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        ButterKnife.bind(this);
        // setAppbar and initView use the fields bound on the line above.
        setAppbar();
        initView();
        // initData must run before loadData: it creates the presenter, without which loadData does
        // nothing, and it reads the tagId that both queries carry.
        initData();
        loadData();
        // The carousel request bypasses loadData, so it leaves isLoad untouched; its rows arrive
        // in setRollHeader.
        mPresenter.loadRollView();
        initListener();
    }

    private void initView() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCustomRollheader.getLayoutParams();
        // Gives the carousel a 2:1 box, e.g. 1080 px wide gives 540 px high; the cast relies on
        // the header sitting in a LinearLayout.
        params.height = Tool.getScreenWidth() / 2;
        mCustomRollheader.setLayoutParams(params);
    }

    private void initData() {
        this.mContext = this;
        mGoodsBeen = new ArrayList<>();
        mPresenter = new CustomPresenter(this);
        if (getIntent() != null) {
            tagId = getIntent().getStringExtra(KEY);
        }
    }

    private void initListener() {
        mCustomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every grid item opens the same screen; position is not used.
                ProjectApplication.intentManager.toGoodsCustomActivity(null);
            }
        });
        //添加滚动监听 实现listview 自动加载更多
        mCustomGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last item is visible. page is set from the rows shown before
                // loadData, so each request fetches the next page and a failed page is asked again.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && !isEnd && !isLoad) {
                    // 当拖动到最后一页 并且不是正在加载,同时没有加载完毕才允许加载
                    page = mGoodsBeen.size() / HttpConstant.rowsNum + 1;
                    // With 20 rows per page and 40 rows held, page = 40 / 20 + 1 = 3. The check
                    // also holds when all items fit on screen, including an empty grid (0 + 0 >=
                    // 0), so such calls keep loading until isEnd.
                    loadData();
                }

            }
        });
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mRefresh.setOnRefreshListener(this);
        // Opens the article at the clicked position, passing its id as text and its title;
        // setRollHeader installs an identical listener.
        mCustomRollheader.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                ProjectApplication.intentManager.toArtiveActivity(mRollBeen.get(position).getId() + "", mRollBeen.get(position).getTitle());
            }
        });
    }

    private void setAppbar() {
        // Cleared so the toolbar shows only mTopTitle's text.
        mToolbar.setTitle("");
        mTopTitle.setText("定制分类");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRollHeader(ResCustomListRoll rollHeader) {
        // The URL list is built in the same order as these rows, so index i in the carousel and in
        // mRollBeen refers to one article.
        mRollBeen = rollHeader.getRetObj().getRows();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mRollBeen.size(); i++) {
            // Images are sized to screen width by half of it, matching the header box set in
            // initView.
            String url = Tool.getImgUrl(mRollBeen.get(i).getThumbnail(), Tool.getScreenWidth(), Tool.getScreenWidth() / 2, true);
            list.add(url);
        }
        mCustomRollheader.setImgUrlData(list);
        mCustomRollheader.setOnHeaderViewClickListener(new RollHeaderView.HeaderViewClickListener() {
            @Override
            public void HeaderViewClick(int position) {
                ProjectApplication.intentManager.toArtiveActivity(mRollBeen.get(position).getId() + "", mRollBeen.get(position).getTitle());
            }
        });
    }

    @Override
    public void showToast(String str) {
        // Clears isLoad and the spinner so a later scroll or refresh can send a request again;
        // page is recomputed from the rows held, so the same page is asked for.
        isLoad = false;
        mRefresh.setRefreshing(false);
        T.ShowToast(mContext, str);
    }

    @Override
    public void setList(ResGoodsListBean.RetObjEntity list) {
        if (isStale) {
            // 刷新前发出的那一页已过时: 丢弃, 请求第 1 页
            isStale = false;
            // isLoad is cleared first so loadData sends a new request instead of marking stale
            // again; onRefresh already set page to 1.
            isLoad = false;
            loadData();
            return;
        }
        // After a refresh the list was emptied, so this holds page 1 alone.
        mGoodsBeen.addAll(list.getRows());
        isLoad = false;
        mRefresh.setRefreshing(false);
        // The adapter is created with the first data and keeps mGoodsBeen itself, so later pages
        // only need a notify.
        if (mAdapter == null) {
            mAdapter = new HomeGoodsAdapter(mGoodsBeen, mContext);
            mCustomGrid.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // E.g. total 45 after pages of 20, 20 and 5 gives 45 rows held and ends paging.
        if (list.getTotal() == mGoodsBeen.size()) {
            //说明已经到加载完毕了
            isEnd = true;
        }
    }

    @Override
    public HashMap<String, String> getParmers() {
        // Built from the fields as they are when this runs, so page must be set beforehand; rows
        // is the page size the scroll formula divides by.
        HashMap<String, String> map = new HashMap<>();
        map.put("cmd", "appQueryGoodsList");
        map.put("sessionId", Tool.getId());
        map.put("qryTagId", tagId + "");
        map.put("page", page + "");
        map.put("rows", HttpConstant.rowsNum + "");
        return map;
    }

    @Override
    public HashMap<String, String> getRollViewParmers() {
        // Carousel article query, filtered by the same tagId under categoryName, with no paging.
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionId", Tool.getId());
        map.put("cmd", "appArticleList");
        map.put("categoryName", tagId);
        return map;
    }

    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            // Resets paging and empties the shared list in place, notifying the adapter at once so
            // the grid drops old rows. If a page is still pending, loadData marks it stale instead
            // of sending a second request.
            isEnd = false;
            page = 1;
            mGoodsBeen.clear();//清除原来数据
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            loadData();
        }
    }

    /**
     * * 加载数据及刷新
     */
    private void loadData() {
        if (mPresenter != null) {
            // If a load is already running (a refresh), this hides the refresh spinner and marks
            // that page stale; page 1 is asked for when it returns.
            if (!isLoad) {
                // isLoad returns to false only in setList or showToast.
                mPresenter.loadData();
                isLoad = true;
            } else {
                isStale = true;
                mRefresh.setRefreshing(false);
            }

        }
    }
}
