/*
 * Welcome screen contract with one callback that receives a result string.
 */
package com.hb.perfectmatchplat.view.iview;

public interface IWelcomeView {
    void showResult(String s);
}
