/*
 * Sends a password change through an EditPsdModel and maps the outcome onto three view calls.
 * editSuccess is for retCode 0, and editError covers both a server refusal and a null response.
 * editFailed is used when the model reports an error instead of delivering a response. The caller
 * builds the request map itself.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResEditPsd;
import com.hb.perfectmatchplat.model.EditPsdModel;
import com.hb.perfectmatchplat.model.iModel.IEditPsdModel;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IEditPsdView;

import java.util.HashMap;

public class EditPsdPresenter {
    private IEditPsdView iEditPsdView;
    private IEditPsdModel iEditPsdModel;

    public EditPsdPresenter(IEditPsdView iEditPsdView) {
        this.iEditPsdView = iEditPsdView;
        iEditPsdModel = new EditPsdModel();
    }

    public void modifyPsd(HashMap<String, String> params) {
        iEditPsdModel.modifyPsd(params, new IEditPsdModel.OnModifyPsdListener() {
            @Override
            public void onSuccess(ResEditPsd resEditPsd) {
                if (resEditPsd != null) {
                    if (resEditPsd.getRetCode() == 0) {
                        iEditPsdView.editSuccess(resEditPsd.getRetMsg());
                    } else {
                        iEditPsdView.editError(resEditPsd.getRetMsg());
                    }
                    // Stored for any non-null response, whatever its retCode.
                    Tool.putId(resEditPsd.getSessionId());
                } else {
                    iEditPsdView.editError("服务器返回空");
                }
            }


            @Override
            public void onError(String err) {
                // The model's error string reaches the view unchanged.
                iEditPsdView.editFailed(err);
            }
        });
    }
}
