/*
 * Loads the order list for the view by passing getOrderListParams to an OrderModel. A successful
 * response goes to setData. Model errors, null responses and non-zero retCodes are all shown as
 * toasts.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResOrderListBean;
import com.hb.perfectmatchplat.model.OrderModel;
import com.hb.perfectmatchplat.model.iModel.IOrderModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IOrderView;

public class OrderPresenter {

    private IOrderView mView;
    private IOrderModel mModel;

    public OrderPresenter(IOrderView view) {
        mView = view;
        mModel = new OrderModel();
    }

    public void loadOrderList() {
        // The parameters are taken from the view on each call, so repeated calls can request
        // different lists.
        mModel.loadOrderList(mView.getOrderListParams(), new IResultListener<ResOrderListBean>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResOrderListBean resOrderListBean) {
                if (resOrderListBean != null) {
                    if (resOrderListBean.getRetCode() == 0) {
                        // The session id is stored only on retCode 0; a rejected response makes no
                        // putId call here.
                        Tool.putId(resOrderListBean.getSessionId());
                        mView.setData(resOrderListBean);
                    } else {
                        mView.showToast(resOrderListBean.getRetMsg());
                    }
                } else {
                    mView.showToast("服务器返回空");
                }
            }
        });
    }
}
