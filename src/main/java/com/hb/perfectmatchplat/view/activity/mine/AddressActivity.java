/*
 * Shows the logged-in user's delivery addresses in a list and opens the edit screen to add one.
 * onCreate sets up the toolbar, the list layout and the presenter, then asks the presenter to
 * load. The presenter answers through onSuccess, onFailed or onError. onSuccess refills one shared
 * list that the adapter keeps, so later loads only need a change notification. onResume loads
 * again each time the screen comes back, so changes made on the edit screen show up on return.
 */
package com.hb.perfectmatchplat.view.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hb.perfectmatchplat.R;
import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.presenter.AddressPresenter;
import com.hb.perfectmatchplat.util.T;
import com.hb.perfectmatchplat.view.adapter.AddressAdapter;
import com.hb.perfectmatchplat.view.iview.IAddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class AddressActivity extends AppCompatActivity implements IAddressView, View.OnClickListener {

    @Bind(R.id.aa_toolbar)
    Toolbar aaToolbar;
    @Bind(R.id.aa_recycler_view)
    RecyclerView aaRecyclerView;
    @Bind(R.id.aa_btn_add)
    Button aaBtnAdd;

    private AddressPresenter addressPresenter;

    private Context mContext;
    private AddressAdapter mAdapter;

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<ResAddress.RetObjBean.AddressesBean>  allAddressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initData();
        loadData();

        isFirst = false;
    }

    private boolean isFirst= true;

    @Override
    protected void onResume() {
        super.onResume();
        if(!isFirst){
            loadData();
        }
    }

    private void loadData() {
        addressPresenter.loadAddress();
    }

    private void initData() {
        mContext = this;
        aaToolbar.setTitle("");
        setSupportActionBar(aaToolbar);
        aaToolbar.setNavigationIcon(R.mipmap.icon_back);
        //返回点击事件
        aaToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置RecyclerView 布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        aaRecyclerView.setLayoutManager(mLayoutManager);
        // The presenter is created last here and loadData depends on it, so initData must run
        // before loadData in onCreate.
        addressPresenter = new AddressPresenter(this);
    }


    @Override
    public void onSuccess(List<ResAddress.RetObjBean.AddressesBean> addressList) {
        if(allAddressList != null && allAddressList.size()>0){
            allAddressList.clear();
        }
        allAddressList.addAll(addressList);

        // The adapter is created only on the first successful load. Later loads reuse it and just
        // notify it that the refilled list has changed.
        if(mAdapter == null){
            mAdapter = new AddressAdapter(mContext,allAddressList,this);
            aaRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String err) {
        T.ShowToast(mContext,err);
    }

    @Override
    public void onError(String err) {
        T.ShowToast(mContext,err);
    }

    @Override
    public void reFresh() {
        // Reloads through the same presenter call that onCreate and onResume use.
        loadData();
    }




    @Override
    @OnClick(R.id.aa_btn_add)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aa_btn_add:
                // Type "1" tells EditAddressActivity to start with an empty form and to require an
                // area choice before saving.
                Bundle bundle = new Bundle();
                bundle.putString(EditAddressActivity.TYPE,"1");
                ProjectApplication.intentManager.toEditAddressActivity(bundle);
                break;
        }
    }
}
