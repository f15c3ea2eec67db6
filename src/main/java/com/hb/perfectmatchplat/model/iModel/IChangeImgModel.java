/*
 * Declares an image change request taking a string-keyed map, answered with a common response.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResCommon;

import java.util.HashMap;

public interface IChangeImgModel {
    void changeImg(HashMap<String,String> map,IResultListener<ResCommon> iResultListener);
}
