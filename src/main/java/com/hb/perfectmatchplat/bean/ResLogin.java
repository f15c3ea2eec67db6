package com.hb.perfectmatchplat.bean;

/**
 * 登录返回，只用到通用字段。
 */
public class ResLogin extends ResCommon {
}
