/*
 * Generic two-way callback: onSuccess receives the parsed result, onFailure an error message.
 */
package com.hb.perfectmatchplat.model.iModel;

public interface IResultListener<T> {
    void onSuccess(T t);
    void onFailure(String err);
}
