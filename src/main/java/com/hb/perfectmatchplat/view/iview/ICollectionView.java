/*
 * Extends the generic view with ResCollectionBean results and two string maps of request fields.
 */
package com.hb.perfectmatchplat.view.iview;

import com.hb.perfectmatchplat.bean.ResCollectionBean;

import java.util.HashMap;

public interface ICollectionView extends IBaseView<ResCollectionBean>{
    HashMap<String, String> getParmer();

    HashMap<String, String> getDeleteCollection();
}
