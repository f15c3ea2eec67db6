package com.hb.perfectmatchplat.bean;

/**
 * 注册返回，只用到通用字段。
 */
public class ResRegister extends ResCommon {
}
