/*
 * Backs the order detail screen with two separate requests on one OrderDetailModel. loadData
 * fetches the order using parameters from getOrderDetail, and confirmReceipt sends
 * getConfirmParams. Both pass the whole response bean to the view on retCode 0 and show retMsg
 * otherwise. Either method can be called at any time, and each stores the session id of any
 * non-null response through Tool.putId.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResOrderDetailBean;
import com.hb.perfectmatchplat.model.OrderDetailModel;
import com.hb.perfectmatchplat.model.iModel.IOrderDetailModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IOrderDetailView;

public class OrderDetailPresenter {
    private IOrderDetailView mView;
    private IOrderDetailModel mModel;

    public OrderDetailPresenter(IOrderDetailView view) {
        mView = view;
        mModel = new OrderDetailModel();

    }

    public void loadData(){
        // The view supplies the identifying parameters, so it must know which order it shows
        // before loadData is called.
        mModel.loadOrderDetail(mView.getOrderDetail(), new IResultListener<ResOrderDetailBean>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResOrderDetailBean resOrderDetailBean) {
                if(resOrderDetailBean!=null){
                    if(resOrderDetailBean.getRetCode()==0){
                        mView.setData(resOrderDetailBean);
                    }else {
                        mView.showToast(resOrderDetailBean.getRetMsg());
                    }
                    // Runs for both the accepted and rejected branches above, but not for a null
                    // response.
                    Tool.putId(resOrderDetailBean.getSessionId());
                }else {
                    mView.showToast("服务器返回空");
                }
            }
        });
    }

    public void confirmReceipt(){
        mModel.confirmReceipt(mView.getConfirmParams(), new IResultListener<ResCommon>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResCommon resCommon) {
                   if(resCommon!=null){
                       if(resCommon.getRetCode()==0){
                           // The whole ResCommon goes to the view, which decides what to show once
                           // receipt is confirmed.
                           mView.setConfirmResult(resCommon);
                       }else {
                           mView.showToast(resCommon.getRetMsg());
                       }
                       // Stored whatever the retCode, matching loadData.
                       Tool.putId(resCommon.getSessionId());
                   }else {
                       mView.showToast("服务器返回空");
                   }
            }
        });
    }
}
