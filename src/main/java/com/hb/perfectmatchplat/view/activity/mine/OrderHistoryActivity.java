/*
 * Shows the user's order history as a paged list, with pull-to-refresh and a load of the next page
 * when scrolling stops near the end. Requests go through OrderPresenter. The activity's IOrderView
 * methods take the outcome: setData for rows and showToast for messages, while getOrderListParams
 * supplies the current page. The fields page, isLoad, isEnd and isStale are shared by the scroll
 * listener, onRefresh and those callbacks. Together they keep one request in flight at a time and
 * replay a refresh that was made while a page was still loading.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.bean.ResOrderListBean;
import com.hb.perfectmatchplat.constant.HttpConstant;
import com.hb.perfectmatchplat.presenter.OrderPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.adapter.OrderListAdapter;
import com.hb.perfectmatchplat.view.iview.IOrderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderHistoryActivity extends AppCompatActivity implements IOrderView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.order_list)
    RecyclerView mOrderList;
    @Bind(R.id.order_refresh)
    SwipeRefreshLayout mOrderRefresh;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private Context mContext;
    private List<ResOrderListBean.RetObjBean.RowsBean> mEntities; // 数据集合
    private OrderListAdapter mAdapter;
    private OrderPresenter mPresenter;
    /**
     * Page number for the next request, starting at 1. The scroll listener recomputes it and
     * onRefresh resets it.
     */
    private int page = 1;
    /**
     * True while a request is in flight. loadData starts no second request while it is set, and
     * setData and showToast clear it.
     */
    private boolean isLoad = false;
    /**
     * Set once every row the server reports has been loaded. It stops further scroll loads until a
     * refresh clears it.
     */
    private boolean isEnd = false;
    private boolean isStale = false;  //记录正在加载的那一页是否已因刷新过时
    private LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        setAppbar();
        initData();
        loadData();
    }

    /**
     * 设置标题
     */
    private void setAppbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTopTitle.setText("查看订单");
    }

    /**
     * Starts a request only when none is running. Otherwise, as when the user refreshes mid-load,
     * it marks the running request stale and drops the spinner. setData then reissues the request
     * with the page that onRefresh reset to 1.
     */
    private void loadData() {
        if (!isLoad) {
            isLoad = true;
            mPresenter.loadOrderList();
        } else {
            isStale = true;
            mOrderRefresh.setRefreshing(false);
        }
    }

    private void initData() {
        mContext = this;
        mPresenter = new OrderPresenter(this);
        mEntities = new ArrayList<>();
        manager = new LinearLayoutManager(mContext);
        mOrderList.setLayoutManager(manager);
        mOrderRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mOrderRefresh.setOnRefreshListener(this);
        mOrderList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last visible position, updated on every scroll so the idle check sees where
            // scrolling stopped.
            int lastItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止且接近列表末尾、上一页已返回时加载下一页
                if (mAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE && lastItem + 2 >= mAdapter.getItemCount() && !isEnd && !isLoad) {
                    // Reached, for example, with 20 items and a last visible position of 18, since
                    // 18 + 2 >= 20. The spinner is shown here because no pull gesture started it.
                    mOrderRefresh.setRefreshing(true);
                    //页数按已显示的条数计算，失败的那一页会再次请求
                    page = mEntities.size() / HttpConstant.rowsNum + 1;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastItem = manager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 显示提示信息并结束加载状态
     */
    @Override
    public void showToast(String msg) {
        T.ShowToast(mContext, msg);
        isLoad = false;
        mOrderRefresh.setRefreshing(false);
    }

    /**
     * 获取列表数据
     */
    @Override
    public void setData(ResOrderListBean resOrderListBean) {
        if (isStale) {
            // 刷新前发出的那一页已过时: 丢弃, 请求第 1 页
            isStale = false;
            isLoad = false;
            loadData();
            return;
        }
        isLoad = false;
        mOrderRefresh.setRefreshing(false);
        // Rows are appended, so earlier pages stay above the new ones. The first response creates
        // the adapter over mEntities, and later responses only notify it.
        mEntities.addAll(resOrderListBean.getRetObj().getRows());
        if (mAdapter == null) {
            mAdapter = new OrderListAdapter(mContext, mEntities);
            mOrderList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // 判断是否已加载全部数据
        if (mEntities.size() == resOrderListBean.getRetObj().getTotal()) {
            // For example, 25 loaded of a reported total of 25 ends paging, because the scroll
            // listener checks isEnd.
            isEnd = true;
        }
    }

    /**
     * page is read when this runs, so the value the scroll listener or onRefresh last set is the
     * one sent. It goes out with the stored session id and the fixed page size.
     */
    @Override
    public HashMap<String, String> getOrderListParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sessionId", Tool.getId());
        map.put("cmd", "appOrderHistory");
        map.put("rows", HttpConstant.rowsNum + "");
        map.put("page", page + "");
        return map;
    }

    @Override
    public void onRefresh() {
        // Empties the list and shows it empty before asking for page 1. Resetting isEnd lets
        // scroll loading work again once the new data arrives.
        isEnd = false;
        mEntities.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        page = 1;
        loadData();
    }
}
