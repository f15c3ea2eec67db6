/*
 * Declares loading member information from string-keyed parameters, with a nested listener that
 * receives either the parsed member response or an error message.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResMember;

import java.util.HashMap;

public interface IMemberModel {
    /**
     * 获取网络数据
     */
    void loadMemberInfo(HashMap<String,String>param,OnLoadMemberListener onLoadMemberListener);

    /**
     * 结果接口回调
     */
    interface OnLoadMemberListener{
        void onSuccess(ResMember resMember);
        void onError(String err);
    }
}
