/*
 * Loads the address list through the model and hands the result to the view. On retCode 0 the view
 * gets the addresses inside retObj, on any other code it gets retMsg, and on a null response a
 * fixed message. Transport failures go to onFailed, and the session id of any non-null response is
 * stored.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResAddress;
import com.hb.perfectmatchplat.model.AddressModel;
import com.hb.perfectmatchplat.model.iModel.IAddressModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IAddressView;

public class AddressPresenter  {
    private IAddressModel iAddressModel;
    private IAddressView iAddressView;
    public AddressPresenter(IAddressView addressView){
        this.iAddressView=addressView;
        iAddressModel=new AddressModel();
    }
    /**
     * 加载请求网络
     */
    public void loadAddress() {
        iAddressModel.loadData(new IResultListener<ResAddress>() {
            @Override
            public void onSuccess(ResAddress resAddress) {
                if (resAddress!=null){
                    if (resAddress.getRetCode()==0){
                        // The view receives the addresses list taken from inside retObj, not the
                        // whole response.
                        iAddressView.onSuccess(resAddress.getRetObj().getAddresses());
                    }else{
                        iAddressView.onError(resAddress.getRetMsg());
                    }
                    // Runs after the view update, for error and success responses alike.
                    Tool.putId(resAddress.getSessionId());
                }else{
                    iAddressView.onError("服务器返回空");
                }
            }

            @Override
            public void onFailure(String err) {
                iAddressView.onFailed(err);
            }
        });
    }
}
