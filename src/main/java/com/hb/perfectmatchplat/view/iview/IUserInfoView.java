/*
 * Extends the raw generic view, so setData takes Object. It also receives user info, supplies
 * update fields, and is told when an update completes.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResUserInfoBean;

import java.util.HashMap;

public interface IUserInfoView extends IBaseView {
    void setUserInfo(ResUserInfoBean user);
    HashMap<String, String> getUpdataUserInfo();
    void setUpdataResult();
}
