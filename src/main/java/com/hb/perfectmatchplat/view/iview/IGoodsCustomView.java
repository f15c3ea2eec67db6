/*
 * Extends the generic view with ResGoodsDetail results and supplies two string maps of request
 * fields.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResGoodsDetail;

import java.util.HashMap;

public interface IGoodsCustomView extends IBaseView<ResGoodsDetail> {

    HashMap<String, String> getRequestParams();

    HashMap<String, String> getFavoriteGoods();
}
