/*
 * Holds the three common reply fields. Because retCode is an int, a reply that lacks it reads as
 * 0.
 */
package com.hb.perfectmatchplat.bean;

/**
 * 通用返回：retCode（0 为成功）、retMsg 和 sessionId，其余返回类都继承它。
 */
public class ResCommon {
    private int retCode;
    private String retMsg;
    private String sessionId;

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getSessionId() {
        return sessionId;
    }
}
