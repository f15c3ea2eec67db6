/*
 * Connects the address-management screen to its model: each public method sends a request and
 * turns the callback into a call on the view. The view supplies the request maps for add-or-modify
 * and for area requests, and it receives all success, error and failure messages. A retCode of 0
 * means success, any other code shows the server's retMsg, and a null response shows a fixed
 * message. The area list comes from a locally stored JSON string when one exists. Otherwise it is
 * fetched and stored along with its version number in shared preferences.
 */
package com.hb.perfectmatchplat.presenter;

import com.hb.perfectmatchplat.app.ProjectApplication;
import com.hb.perfectmatchplat.bean.ResAddressTree;
import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.model.AddressManagerModel;
import com.hb.perfectmatchplat.model.iModel.IAddressManagerModel;
import com.hb.perfectmatchplat.util.GsonUtil;
import com.hb.perfectmatchplat.util.SharedPreferencesUtil;
import com.hb.perfectmatchplat.util.StringUtil;
import com.hb.perfectmatchplat.util.Tool;
import com.hb.perfectmatchplat.view.iview.IAddressManagerView;

import java.util.HashMap;

/**
 * 类描述：收货地址管理Presenter
 */
public class AddressManagerPresenter {
    private IAddressManagerView iAddressManagerView;
    private IAddressManagerModel iAddressManagerModel;
    public AddressManagerPresenter(IAddressManagerView iAddressManagerView){
        this.iAddressManagerView=iAddressManagerView;
        // Each presenter builds its own model instance here, so the model is never shared with
        // other presenters.
        this.iAddressManagerModel=new AddressManagerModel();
    }
    /**
     * 设置默认地址
     */
    public void setDefaultAddress(HashMap<String, String> params) {
        // The caller supplies params. The result goes to setSuccess or setError depending on
        // retCode, and transport errors go to setFailed.
        iAddressManagerModel.setDefaultAddress(params, new IAddressManagerModel.OnDefaultAddressListener() {
            @Override
            public void onSuccess(ResCommon resCommon) {
                if (resCommon!=null){
                    if (resCommon.getRetCode()==0){
                        iAddressManagerView.setSuccess(resCommon.getRetMsg());
                    }else{
                        iAddressManagerView.setError(resCommon.getRetMsg());
                    }
                    // The session id of every non-null response is passed to Tool.putId, whether
                    // retCode is 0 or not.
                    Tool.putId(resCommon.getSessionId());
                }else{
                    // A null response is reported through setError, not setFailed.
                    iAddressManagerView.setError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                iAddressManagerView.setFailed(err);
            }
        });
    }

    /**
     * 删除地址
     */
    public void delAddress(HashMap<String, String> params) {
        // The caller supplies params. Outcomes go to delSuccess, delError or delFailed, following
        // the same retCode rule as setting the default.
        iAddressManagerModel.delAddress(params, new IAddressManagerModel.OnDelAddressListener() {
            @Override
            public void onSuccess(ResCommon resCommon) {
                if (resCommon!=null){
                    if (resCommon.getRetCode()==0){
                        iAddressManagerView.delSuccess(resCommon.getRetMsg());
                    }else{
                        iAddressManagerView.delError(resCommon.getRetMsg());
                    }
                    Tool.putId(resCommon.getSessionId());
                }else{
                    // A null response is routed to setError, the same callback setDefaultAddress
                    // uses.
                    iAddressManagerView.setError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                iAddressManagerView.delFailed(err);
            }
        });
    }

    /**
     * 修改或新增地址
     */
    public void modifyOrUpdateAddress() {
        // Request params come from the view at call time, and unlike the two calls above, no
        // session id is stored from this response.
        iAddressManagerModel.modifyOrAddAddress(iAddressManagerView.getAddOrUpdateParams(), new IAddressManagerModel.OnModifyOrAddListener() {
            @Override
            public void onSuccess(ResCommon retObjBean) {
                if (retObjBean!=null) {
                    if (retObjBean.getRetCode() == 0) {
                        iAddressManagerView.modifyOrUpdateSuccess(retObjBean.getRetMsg());
                    } else {
                        iAddressManagerView.modifyOrUPdateError(retObjBean.getRetMsg());
                    }
                }else{
                    iAddressManagerView.setError("服务器返回空");
                }
            }

            @Override
            public void onError(String err) {
                iAddressManagerView.modifyOrUPdateFailed("服务器返回空");
            }
        });
    }

    /**
     * 获取地址信息
     */
    public void getAreaList() {
        // A non-blank value, as written by Tool.putAddress after an earlier fetch, is parsed
        // locally and no network call is made.
        String address = Tool.getAddress();
        if (!StringUtil.isBlank(address)){
            if (!StringUtil.isBlank(address)) {
                // The stored string is parsed into the same bean type as a fresh response, so its
                // retCode and retObj follow the same rules.
                ResAddressTree resAddressTree = GsonUtil.getGsonUtil().getBean(address, ResAddressTree.class);
                if (resAddressTree != null) {
                    if (resAddressTree.getRetCode() == 0) {
                        iAddressManagerView.showAreaList(resAddressTree.getRetObj());
                    } else {
                        iAddressManagerView.showToast(resAddressTree.getRetMsg());
                    }
                } else {
                    iAddressManagerView.showToast("服务器返回空");
                }
            } else {
                iAddressManagerView.showToast("服务器返回空");
            }
        }else{
            // With nothing stored, the view supplies the request parameters and the model returns
            // the raw JSON string unparsed.
            iAddressManagerModel.getAreaList(iAddressManagerView.getRequestParams(), new IAddressManagerModel.OnAreaListListener() {
                @Override
                public void onSuccess(String result) {
                    if (!StringUtil.isBlank(result)){
                        ResAddressTree resAddressTree = GsonUtil.getGsonUtil().getBean(result, ResAddressTree.class);
                        if (resAddressTree!=null){
                            if (resAddressTree.getRetCode()==0){
                                // Only a non-empty area tree is shown and may be stored; an empty
                                // tree with retCode 0 falls through to showing retMsg.
                                if (resAddressTree.getRetObj()!=null&&resAddressTree.getRetObj().getAreaTree().size()>0){
                                    // -1 is the default when no version has been saved, so any
                                    // version of 0 or more counts as newer on the first fetch.
                                    long storedAreaTreeVer = SharedPreferencesUtil.getLong(ProjectApplication.getApplication(), "areaTreeVer", -1L);
                                    long areaTreeVer = resAddressTree.getRetObj().getAreaTreeVer();
                                    // Example: with 3 stored, a received 4 saves version 4 and
                                    // this JSON; a received 3 or lower leaves both unchanged but
                                    // still shows the list.
                                    if (areaTreeVer>storedAreaTreeVer){
                                        SharedPreferencesUtil.setLong(ProjectApplication.getApplication(),"areaTreeVer",areaTreeVer);
                                        Tool.putAddress(result);
                                    }
                                    // The list is shown from the fresh response whether or not it
                                    // was stored.
                                    iAddressManagerView.showAreaList(resAddressTree.getRetObj());
                                }else{
                                    iAddressManagerView.showToast(resAddressTree.getRetMsg());
                                }
                            }else{
                                iAddressManagerView.showToast(resAddressTree.getRetMsg());
                            }
                        }else{
                            iAddressManagerView.showToast("服务器返回空");
                        }
                    }else{
                        iAddressManagerView.showToast("服务器返回空");
                    }
                }

                @Override
                public void onError(String err) {
                    // Network errors appear as a toast carrying the model's error text.
                    iAddressManagerView.showToast(err);
                }
            });
        }

    }
}
