package com.hb.perfectmatchplat.bean;

/**
 * 修改密码返回，只用到通用字段。
 */
public class ResEditPsd extends ResCommon {
}
