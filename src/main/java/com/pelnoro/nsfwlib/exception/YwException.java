/*
 * Checked base exception; each subclass shown passes its own fixed message up through this one
 * constructor.
 */
package com.pelnoro.nsfwlib.exception;

/**
 * 异常父类
 */
public class YwException extends Exception{
	//====================属性声明
	private static final long serialVersionUID = 1582252165569694402L;
	//====================构造函数
	public YwException(String __errorMsg) {
		super(__errorMsg);
	}
}
