/*
 * Sends an image change request through a model created in the constructor, using parameters read
 * from the view.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.model.ChangeImgModel;
import com.hb.perfectmatchplat.model.iModel.IChangeImgModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.view.iview.IChangeImgView;

public class ChangeImgPresenter {
    private IChangeImgView iChangeImgView;
    private IChangeImgModel iChangeImgModel;
    /**
     * The view is kept so its request parameters can be read each time changeImg runs.
     */
    public ChangeImgPresenter(IChangeImgView iChangeImgView){
        this.iChangeImgView=iChangeImgView;
        // Each presenter creates its own model, so no model instance is shared between presenters.
        iChangeImgModel=new ChangeImgModel();
    }
    /**
     * 修改头像
     */
    public void changeImg() {
        // Request parameters are read from the view via getRequestParams at call time.
        iChangeImgModel.changeImg(iChangeImgView.getRequestParams(), new IResultListener<ResCommon>() {
            @Override
            public void onSuccess(ResCommon resCommon) {
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }
}
