/*
 * Feeds the home screen through one HomeModel. loadData fetches the home block with no parameters,
 * and loadGoodsList fetches goods using parameters from the view. Both hand retObj to the view on
 * retCode 0 and show retMsg otherwise. loadData records the session id through Tool.putId, while
 * loadGoodsList writes it straight to ProjectApplication.sSaveUtils under the key "sessionId". The
 * two calls share no state besides the view and model, so they can run in either order.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResGoodsListBean;
import com.hb.perfectmatchplat.bean.ResHomeDataBean;
import com.hb.perfectmatchplat.model.HomeModel;
import com.hb.perfectmatchplat.model.iModel.IHomeModel;
import com.hb.perfectmatchplat.model.iModel.IResultListener;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IFragmentHome;

import java.util.HashMap;

/**
 * 主页主持者
 */

public class HomePresenter {
    private IFragmentHome mView;
    private IHomeModel mIHomeModel;

    public HomePresenter(IFragmentHome view) {
        mView = view;
        mIHomeModel = new HomeModel();
    }

    public void loadData() {

        // A new empty map is used on every call because the home request carries no parameters of
        // its own.
        mIHomeModel.loadHomeData(new HashMap<String, String>(), new IResultListener<ResHomeDataBean>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResHomeDataBean resHomeDataBean) {
                if (resHomeDataBean != null) {
                    // Only the inner retObj reaches the view, not the whole response bean.
                    if (resHomeDataBean.getRetCode() == 0) {
                        //获取数据成功
                        mView.setData(resHomeDataBean.getRetObj());
                    } else {
                        //返回错误信息
                        mView.showToast(resHomeDataBean.getRetMsg());
                    }
                    //注意SessionID
                    Tool.putId(resHomeDataBean.getSessionId());
                } else {
                    //反序列化为空
                    mView.showToast("服务器返回空");
                }

            }
        });
    }

    public void loadGoodsList() {
        // getParmers is read at call time, so whatever the view holds at that moment decides which
        // goods are requested.
        mIHomeModel.loadHomeList(mView.getParmers(), new IResultListener<ResGoodsListBean>() {
            @Override
            public void onFailure(String error) {
                mView.showToast(error);
            }

            @Override
            public void onSuccess(ResGoodsListBean resGoodsListBean) {
                // Only a non-null response reaches the session store below, which writes the id
                // under the literal key "sessionId" instead of going through Tool.putId.
                if (resGoodsListBean != null) {
                    if (resGoodsListBean.getRetCode() == 0) {
                        //获取数据成功
                        mView.setList(resGoodsListBean.getRetObj());
                    } else {
                        //返回错误信息
                        mView.showToast(resGoodsListBean.getRetMsg());
                    }
                    //注意SessionID
                    ProjectApplication.sSaveUtils.save("sessionId",resGoodsListBean.getSessionId());
                } else {
                    //反序列化为空
                    mView.showToast("服务器返回空");
                }
            }
        });

    }
}
