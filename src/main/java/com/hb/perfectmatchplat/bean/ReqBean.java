package com.hb.perfectmatchplat.bean;

/**
 * 收藏与取消收藏的返回，只用到通用字段。
 */
public class ReqBean extends ResCommon {
}
