/*
 * Declares a single failure callback that receives an error message string.
 */
package com.hb.perfectmatchplat.model.iModel;

/**
 * 类描述：基类model
 */
public interface BaseIModel {
    void onFailure(String err);
}
