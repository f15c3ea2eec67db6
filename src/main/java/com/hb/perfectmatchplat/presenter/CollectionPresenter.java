/*
 * Drives the collection screen. loadData fetches data using the view's parameters and either hands
 * the whole response to setData or shows a toast. deleteCollection sends the view's delete
 * parameters and toasts whatever message comes back. Neither method reloads the data after a
 * deletion.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ReqBean;
import com.hb.perfectmatchplat.bean.ResCollectionBean;
import com.hb.perfectmatchplat.model.CollectionModel;
import com.hb.perfectmatchplat.model.iModel.ICollectionModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.ICollectionView;

public class CollectionPresenter {

    private ICollectionView mView;
    private ICollectionModel mModel;

    public CollectionPresenter(ICollectionView view) {
        mView= view;
        mModel=new CollectionModel();

    }

    public void loadData() {
        // Parameters are read from the view at call time through getParmer.
        mModel.loadData(mView.getParmer(), new IResultListener<ResCollectionBean>() {
            @Override
            public void onSuccess(ResCollectionBean resCollectionBean) {
                if(resCollectionBean!=null){
                    // The session id is stored before retCode is checked, so error responses also
                    // update it.
                    Tool.putId(resCollectionBean.getSessionId());
                    if(resCollectionBean.getRetCode()==0){
                        // The full response object goes to the view, not just its payload.
                        mView.setData(resCollectionBean);
                    }else {
                        mView.showToast(resCollectionBean.getRetMsg());
                    }
                }else {
                    mView.showToast("服务器返回空");
                }
            }

            @Override
            public void onFailure(String err) {
                mView.showToast(err);
            }
        });
    }

    public void deleteCollection() {
        // Delete parameters come from the view through getDeleteCollection at call time.
        mModel.deleteCollection(mView.getDeleteCollection(), new IResultListener<ReqBean>() {
            @Override
            public void onSuccess(ReqBean reqBean) {
                if(reqBean==null){
                    mView.showToast("服务器返回空");
                }else {
                    // The retMsg is toasted for any non-null response regardless of retCode, and
                    // no session id is stored here.
                    mView.showToast(reqBean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String err) {
                mView.showToast(err);
            }
        });


    }
}
