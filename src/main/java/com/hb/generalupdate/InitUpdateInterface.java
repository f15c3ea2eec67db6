/*
 * Declares a single no-argument checkUpdate method for implementing classes.
 */
package com.hb.generalupdate;

public interface InitUpdateInterface {
	//默认检查更新
	public void checkUpdate();
}
