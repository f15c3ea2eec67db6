/*
 * Declares loading the user's information and updating it, both from string-keyed maps, with
 * results passed to a generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResCommon;
import com.hb.perfectmatchplat.bean.ResUserInfoBean;

import java.util.HashMap;

public interface IUserInfoModel {
    void loadUserInfo(HashMap<String,String> map,IResultListener<ResUserInfoBean> iResultListener);

    void updataUserInfo(HashMap<String,String> map, IResultListener<ResCommon> iResultListener);
}
