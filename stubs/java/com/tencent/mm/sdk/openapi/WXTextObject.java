package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat open SDK's text content (see IWXAPI). */
public class WXTextObject {

	public String text;
}
