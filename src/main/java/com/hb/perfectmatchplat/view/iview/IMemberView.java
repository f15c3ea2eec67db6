/*
 * Receives member info or its failure and error messages, an update success message and toast
 * text, and supplies the update fields as a string map.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResMember;

import java.util.HashMap;

public interface IMemberView {
    void showMemberInfo(ResMember member);
    void showMemberInfoFailed(String s);
    void showMemberInfoError(String s);
    void updateSuccess(String s);
    void showToast(String s);

    HashMap<String, String> getUpdateUserInfo();
}
