/*
 * Checked exception with a fixed message saying data parsing failed; it carries no cause or
 * detail.
 */
package com.pelnoro.nsfwlib.exception;

/**
 * json数据解析错误异常类
 */
public final class YwJsonParseFaildException extends YwException {
	//====================属性声明
	private static final long serialVersionUID = 168898487841067965L;
	//====================构造函数
	public YwJsonParseFaildException() {
		super("数据解析出错");
	}
}
