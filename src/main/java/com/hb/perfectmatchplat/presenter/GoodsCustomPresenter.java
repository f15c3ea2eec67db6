/*
 * Backs the goods detail screen. loadData fetches a goods detail using parameters from the view,
 * and setGoodsFavorite sends a favorite request built by the view. Both go through one
 * GoodCustomModel and report problems with showToast. Every non-null response passes its session
 * id to Tool.putId.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.bean.ReqBean;
import com.hb.perfectmatchplat.bean.ResGoodsDetail;
import com.hb.perfectmatchplat.model.GoodCustomModel;
import com.hb.perfectmatchplat.model.iModel.IGoodCustomModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IGoodsCustomView;

public class GoodsCustomPresenter {
    private IGoodsCustomView mView;

    private IGoodCustomModel iGoodCustomModel;

    public GoodsCustomPresenter(IGoodsCustomView view) {
        mView = view;
        iGoodCustomModel = new GoodCustomModel();

    }

    public void loadData() {
        iGoodCustomModel.loadGoodDetail(mView.getRequestParams(), new IResultListener<ResGoodsDetail>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResGoodsDetail resGoodsDetail) {
                // The null check comes first, so the retCode tests below never run on a missing
                // response.
                if (resGoodsDetail == null) {
                    mView.showToast("服务器返回空");
                } else if (resGoodsDetail.getRetCode() == 0) {
                    // The session id is stored in both non-null branches; only the null branch
                    // skips it.
                    Tool.putId(resGoodsDetail.getSessionId());
                    mView.setData(resGoodsDetail);
                } else {
                    mView.showToast(resGoodsDetail.getRetMsg());
                    Tool.putId(resGoodsDetail.getSessionId());
                }
            }
        });
    }

    public void setGoodsFavorite(){
        // The reply is never checked for retCode. Its retMsg is shown whether the favorite
        // succeeded or not, so the view gets no separate success call.
        iGoodCustomModel.setGoodsFavorite(mView.getFavoriteGoods(), new IResultListener<ReqBean>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ReqBean reqBean) {
                if(reqBean!=null){
                    Tool.putId(reqBean.getSessionId());
                    mView.showToast(reqBean.getRetMsg());
                }else {
                    mView.showToast("服务器返回空");
                }
            }
        });
    }

}
