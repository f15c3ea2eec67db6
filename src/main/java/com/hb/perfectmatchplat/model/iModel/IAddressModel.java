/*
 * Declares loading of the address list, delivered through a generic result listener.
 */
package com.hb.perfectmatchplat.model.iModel;

import com.hb.perfectmatchplat.bean.ResAddress;

public interface IAddressModel {
    void loadData(IResultListener<ResAddress> listener);
}
