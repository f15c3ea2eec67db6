/*
 * Drives the order-placing screen. Each public method passes the view's request parameters, where
 * it has any, to a CustomingModel and turns the model's callback into either a view update or a
 * message. The three callbacks share one shape. A null response shows a fixed text, retCode 0
 * hands the bean to the view, and any other code shows retMsg. Non-null responses also pass their
 * session id to Tool.putId. The view and model are held for the presenter's whole life and used by
 * every request.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.bean.ResPayBean;
import com.hb.perfectmatchplat.bean.ResVerifyCouponCode;
import com.hb.perfectmatchplat.model.CustomingModel;
import com.hb.perfectmatchplat.model.iModel.ICustomingModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.ICustomingView;

public class CustomingPresenter {
   private ICustomingView mView;
   /**
    * Created in the constructor rather than passed in, so each presenter owns its own
    * CustomingModel.
    */
   private ICustomingModel mModel;

    public CustomingPresenter(ICustomingView view) {
        mView = view;

        mModel = new CustomingModel();
    }
    public void confirmOrder(){
        // The parameters are read from the view when the call is made, so the view's order fields
        // must be filled before confirmOrder runs.
        mModel.confirmOrder(mView.getRequestParams(), new IResultListener<ResPayBean>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResPayBean resPayBean) {
                if(resPayBean!=null){
                    // Here the session id is stored before the retCode check, so it is kept for
                    // both accepted and rejected orders.
                    Tool.putId(resPayBean.getSessionId());
                    if(resPayBean.getRetCode()==0){
                        mView.setData(resPayBean);
                    }else {
                        mView.showToast(resPayBean.getRetMsg());
                    }
                }else {
                    mView.showToast("服务器返回空");
                }
            }
        });
    }

    public void loadAddressData() {
        mModel.loadAddress(new IResultListener<ResAddress>() {
            @Override
            public void onFailure(String error) {
                 mView.showToast(error);
            }

            @Override
            public void onSuccess(ResAddress resAddress) {
                  if(resAddress!=null){
                      if(resAddress.getRetCode()==0){
                          mView.setAddress(resAddress);
                      }else {
                          mView.showToast(resAddress.getRetMsg());
                      }
                      // Unlike confirmOrder, the session id is stored only after the view has been
                      // updated or shown the error.
                      Tool.putId(resAddress.getSessionId());
                  }else {
                      mView.showToast("服务器返回空");
                  }
            }
        });
    }

    public void verifyCouponCode() {
        mModel.verifyCouponCode(mView.getCouponCodeParams(), new IResultListener<ResVerifyCouponCode>() {
            @Override
            public void onFailure(String error) {
                // The model's error text is dropped. The coupon area always shows this fixed
                // network message, through showCodeFaile rather than showToast, so coupon problems
                // surface apart from the toasts used elsewhere.
                mView.showCodeFaile("网络慢或网络连接失败");
            }

            @Override
            public void onSuccess(ResVerifyCouponCode resVerifyCouponCode) {
                if (resVerifyCouponCode != null) {
                    if (resVerifyCouponCode.getRetCode() == 0) {
                        mView.setCouponCode(resVerifyCouponCode);
                    } else {
                        mView.showCodeFaile(resVerifyCouponCode.getRetMsg());
                    }
                    Tool.putId(resVerifyCouponCode.getSessionId());
                } else {
                    mView.showCodeFaile("服务器返回空");
                }
            }
        });
    }


}
