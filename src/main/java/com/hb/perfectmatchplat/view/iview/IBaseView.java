/*
 * Generic screen contract: shows toast text and receives one result of type T.
 */
package com.hb.perfectmatchplat.view.iview;

public interface IBaseView <T>{
    void showToast(String msg);

    void setData(T t);
}
