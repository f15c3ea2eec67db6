package com.hb.perfectmatchplat.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResCollectionBean;
import com.hb.perfectmatchplat.presenter.CollectionPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.util.UiUtil;
import com.hb.perfectmatchplat.view.adapter.CollectionAdapter;
import com.hb.perfectmatchplat.view.iview.ICollectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class CollectionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ICollectionView {


    @Bind(R.id.top_back)
    ImageView mTopBack;
    @Bind(R.id.top_title)
    TextView mTopTitle;
    @Bind(R.id.top_menu)
    ImageView mTopMenu;
    @Bind(R.id.list)
    RecyclerView mList;
    @Bind(R.id.refresh)
    SwipeRefreshLayout mRefresh;

    private String title = "我的收藏";
    private Context mContext;
    private List<ResCollectionBean.RetObjBean.RowsBean> mBeen;
    private CollectionAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * page is 1-based; row is the page size sent to the server.
     */
    private int page = 1, row = 20;
    /**
     * isLoad marks a request in flight; isEnd marks that every row has arrived; isStale marks the
     * request in flight as dropped, because a refresh emptied the list meanwhile.
     */
    private boolean isLoad = false, isEnd = false, isStale = false;
    private CollectionPresenter mPresenter;
    private ResCollectionBean.RetObjBean.RowsBean mRowsBean;

    public CollectionFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_collection, container, false);
        // Views must be bound before initView touches them, and initData must run before loadData
        // because it creates mPresenter.
        ButterKnife.bind(this, mView);
        initView();
        initData();
        loadData();
        return mView;
    }

    private void loadData() {
        // Blocks a second request while one is pending or after the last page. A skipped call
        // still stops the spinner that onRefresh or the scroll listener started, and a pending
        // request is then stale: setData asks again when it returns.
        if (!isLoad && !isEnd) {
            mPresenter.loadData();
            isLoad = true;
        } else {
            isStale = isLoad;
            mRefresh.setRefreshing(false);
        }
    }

    private void initView() {
        mTopBack.setVisibility(View.GONE);
        mTopMenu.setVisibility(View.GONE);
        mTopTitle.setText(title);
        mManager = new LinearLayoutManager(mContext);
        mList.setLayoutManager(mManager);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops near the end: with 20 items, a last
                // visible index of 18 gives 18 + 2 >= 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 2 >= mAdapter.getItemCount() &&
                        !isEnd && !isLoad) {

                    mRefresh.setRefreshing(true);
                    // page is read by getParmer when the request is built, so it must be set
                    // first. It follows the rows held, so a failed page is asked again.
                    page = mBeen.size() / row + 1;
                    loadData();

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initData() {
        mContext = getContext();
        mBeen = new ArrayList<>();
        mAdapter = new CollectionAdapter(mContext, mBeen);
        mAdapter.setOnResultListener(new CollectionAdapter.OnResultListener() {
            @Override
            public void onDelete(ResCollectionBean.RetObjBean.RowsBean data) {
                deleteCollection(data);
            }

            @Override
            public void onClick(ResCollectionBean.RetObjBean.RowsBean data) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", data.getId());
                ProjectApplication.intentManager.toGoodsCustomActivity(bundle);
            }
        });
        mList.setAdapter(mAdapter);
        mPresenter = new CollectionPresenter(this);
    }

    /**
     * Only the second button ("是") deletes; the first just closes the dialog.
     */
    private void deleteCollection(final ResCollectionBean.RetObjBean.RowsBean data) {
        UiUtil.showSimpleDialog(mContext,
                "系统提示", "是否删除该收藏", "否",
                "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row leaves the list at once, before the server answers.
                        mBeen.remove(data);
                        mAdapter.notifyDataSetChanged();
                        // Must be set before the presenter call, since getDeleteCollection reads
                        // it.
                        mRowsBean = data;
                        mPresenter.deleteCollection();
                    }
                }, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // If a request is still pending, loadData sends nothing; that result is dropped and page 1
        // asked for when it returns.
        page = 1;
        isEnd = false;
        mBeen.clear();
        loadData();
    }

    @Override
    public HashMap<String, String> getParmer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "getLoginMemberFavoriteGoodsList");
        params.put("sessionId", Tool.getId());
        params.put("rows", "" + row);
        params.put("page", "" + page);
        return params;
    }

    @Override
    public HashMap<String, String> getDeleteCollection() {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "setLoginMemberGoodsFavorite");
        params.put("sessionId", Tool.getId());
        params.put("goodsId", "" + mRowsBean.getId());
        params.put("isFavorite", "false");
        return params;
    }

    @Override
    public void showToast(String msg) {
        T.ShowToast(mContext, msg);
        // The error path also clears isLoad, so a failed request does not block later loads. The
        // view may be gone (onDestroyView unbinds it).
        isLoad = false;
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setData(ResCollectionBean data) {
        isLoad = false;
        // 视图已销毁(onDestroyView 解绑了字段)时丢弃
        if (mRefresh == null) {
            return;
        }
        // 刷新前发出的那一页已过时: 丢弃, 请求第 1 页
        if (isStale) {
            isStale = false;
            loadData();
            return;
        }
        mRefresh.setRefreshing(false);
        // Rows already held are skipped: after a deletion the server's pages start that many rows
        // earlier, e.g. 20 held, one deleted, page 1 asked again and its first 19 rows skipped.
        List<ResCollectionBean.RetObjBean.RowsBean> rows = data.getRetObj().getRows();
        int held = Math.max(0, Math.min(rows.size(), mBeen.size() - (page - 1) * row));
        mBeen.addAll(rows.subList(held, rows.size()));
        mAdapter.notifyDataSetChanged();
        // Only an exact match ends paging, e.g. a total of 45 is reached after pages of 20, 20 and
        // 5.
        if (mBeen.size() == data.getRetObj().getTotal()) {
            isEnd = true;
        }

    }
}
