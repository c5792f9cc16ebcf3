package com.baidu.mapapi.navi;

/**
 * Stand-in for the Baidu map SDK's exception (com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException):
 * thrown when the installed Baidu map app cannot navigate. Unchecked, as in the SDK.
 */
public class BaiduMapAppNotSupportNaviException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
