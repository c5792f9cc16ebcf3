/*
 * Checked exception with a fixed message reporting an unknown program error; it takes no
 * arguments.
 */
package com.pelnoro.nsfwlib.exception;

/**
 * 应用异常
 */
public final class YwAppException extends YwException {
	//====================属性声明
	private static final long serialVersionUID = 736288997004465381L;
	//====================构造函数
	public YwAppException() {
		super("程序出现未知的错误");
	}
}
