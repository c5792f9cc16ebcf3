/*
 * Checked exception with a fixed message saying no relevant data was obtained.
 */
package com.pelnoro.nsfwlib.exception;

public class YwNoDataException extends YwException {
	private static final long serialVersionUID = -606265322103518299L;

	public YwNoDataException(){
		super("很遗憾，没有得到相关数据。");
	}
}
