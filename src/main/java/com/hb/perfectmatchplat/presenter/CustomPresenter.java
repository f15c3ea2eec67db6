/*
 * Feeds a goods list screen from a goods list model. loadData fetches a list and loadRollView
 * fetches the data for a roll header, each with parameters read from the view. A retCode of 0
 * passes data to setList or setRollHeader, while any other code, a null response or a transport
 * failure ends as a toast. The two loads share no state besides the view and model and can be
 * called in either order.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ResCustomListRoll;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.model.GoodsListModel;
import com.hb.perfectmatchplat.model.iModel.IGoodsListModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.ICustomView;

public class CustomPresenter {
    private ICustomView mView;
    private IGoodsListModel mModel;
    public CustomPresenter(ICustomView iCustomView) {
        mView=iCustomView;
        mModel=new GoodsListModel();
    }
    public void loadData() {
        mModel.loadList(mView.getParmers(), new IResultListener<ResGoodsListBean>() {
            @Override
            public void onSuccess(ResGoodsListBean resGoodsListBean) {
                if(resGoodsListBean!=null){
                    // The session id is stored before the code check, so every non-null list
                    // response updates it.
                    Tool.putId(resGoodsListBean.getSessionId());
                    if(resGoodsListBean.getRetCode()==0){
                        // Only retObj goes to the list, not the whole response.
                        mView.setList(resGoodsListBean.getRetObj());
                    }else if(resGoodsListBean.getRetCode()==-2){
                        mView.showToast(resGoodsListBean.getRetMsg());
                    }else{
                        mView.showToast(resGoodsListBean.getRetMsg());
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

    public void loadRollView(){
        mModel.loadRollView(mView.getRollViewParmers(), new IResultListener<ResCustomListRoll>() {
            @Override
            public void onSuccess(ResCustomListRoll resCustomListRoll) {
                // No session id is stored from the roll view response, unlike loadData.
                if (resCustomListRoll!=null){
                    if (resCustomListRoll.getRetCode()== 0){
                        // The whole response, not just retObj, is passed to the header.
                        mView.setRollHeader(resCustomListRoll);
                    }else{
                        mView.showToast(resCustomListRoll.getRetMsg());
                    }
                }else{
                    mView.showToast("服务器返回空");
                }

            }

            @Override
            public void onFailure(String err) {
                mView.showToast(err);

            }
        });
    }

}
