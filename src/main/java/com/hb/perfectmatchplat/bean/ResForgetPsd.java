package com.hb.perfectmatchplat.bean;

/**
 * 找回密码返回，只用到通用字段。
 */
public class ResForgetPsd extends ResCommon {
}
