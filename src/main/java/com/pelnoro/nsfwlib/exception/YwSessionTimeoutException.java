/*
 * Checked exception whose fixed message asks the user to log in again.
 */
package com.pelnoro.nsfwlib.exception;

public class YwSessionTimeoutException extends YwException {
	private static final long serialVersionUID = -6829087547073101358L;

	public YwSessionTimeoutException(){
		super("请重新登陆");
	}
}
