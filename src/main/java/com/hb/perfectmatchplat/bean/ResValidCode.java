package com.hb.perfectmatchplat.bean;

/**
 * 获取验证码返回，只用到通用字段。
 */
public class ResValidCode extends ResCommon {
}
