/*
 * Wraps the member centre reply. The nick and the avatar image id sit two levels down under
 * retObj.memberInfo, and either wrapper is null when its key is missing.
 */
package com.hb.perfectmatchplat.bean;

/**
 * 会员中心返回：会员昵称和头像。
 */
public class ResMember extends ResCommon {
    private RetObjBean retObj;

    public RetObjBean getRetObj() {
        return retObj;
    }

    public static class RetObjBean {
        private MemberInfoBean memberInfo;

        public MemberInfoBean getMemberInfo() {
            return memberInfo;
        }

        public static class MemberInfoBean {
            private String nick;
            private long avatarImgId;

            public String getNick() {
                return nick;
            }

            public long getAvatarImgId() {
                return avatarImgId;
            }
        }
    }
}
