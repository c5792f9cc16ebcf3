/*
 * Checked exception with a fixed message saying the network connection is unavailable; it carries
 * no cause.
 */
package com.pelnoro.nsfwlib.exception;

/**
 * 网络异常
 */
public final class YwNetworkException extends YwException {
	//===========================属性声明
	private static final long serialVersionUID = 7910821509261339008L;
	//===========================构造函数
	public YwNetworkException() {
		super("网络连接不可用");
	}
}
