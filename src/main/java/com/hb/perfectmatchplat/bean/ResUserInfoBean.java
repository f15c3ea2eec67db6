/*
 * Wraps the profile reply. Every field in RetObjEntity, including gender and birth, is a String
 * exactly as sent, with no parsing or validation here.
 */
package com.hb.perfectmatchplat.bean;

/**
 * 个人资料返回。
 */
public class ResUserInfoBean extends ResCommon {
    private RetObjEntity retObj;

    public RetObjEntity getRetObj() {
        return retObj;
    }

    public static class RetObjEntity {
        private String name;
        private String gender;
        private String birth;
        private String type;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getBirth() {
            return birth;
        }

        public String getType() {
            return type;
        }
    }
}
