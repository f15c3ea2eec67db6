/*
 * Submits an address change through a ModifyAddressModel using a caller-supplied map. It maps the
 * result to modifySuccess for retCode 0, modifyError for a refusal or a null response, and
 * modifyFailed for model-level errors.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.model.ModifyAddressModel;
import com.hb.perfectmatchplat.model.iModel.IModifyAddressModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IModifyAddressView;

import java.util.HashMap;

public class ModifyAddressPresenter {
    private IModifyAddressView iModifyAddressView;
    private IModifyAddressModel iModifyAddressModel;

    public ModifyAddressPresenter(IModifyAddressView iModifyAddressView) {
        this.iModifyAddressView = iModifyAddressView;
        iModifyAddressModel = new ModifyAddressModel();
    }

    public void modifyAddress(HashMap<String, String> params) {
        iModifyAddressModel.modifyAddress(params, new IModifyAddressModel.OnModifyAddressListener() {
            @Override
            public void modifySuccess(ResCommon resCommon) {
                   // The model's success callback can still carry a refusal, so retCode decides
                   // between modifySuccess and modifyError.
                   if(resCommon!=null){
                       if(resCommon.getRetCode()==0){
                           iModifyAddressView.modifySuccess(resCommon.getRetMsg());
                       }else {
                           iModifyAddressView.modifyError(resCommon.getRetMsg());
                       }
                       // Recorded for every non-null response, accepted or not.
                       Tool.putId(resCommon.getSessionId());
                   }else {
                       iModifyAddressView.modifyError("服务器返回空");
                   }
            }

            @Override
            public void modifyError(String err) {
                // The model's modifyError is turned into the view's modifyFailed, not the view's
                // modifyError.
                iModifyAddressView.modifyFailed(err);
            }
        });
    }
}
