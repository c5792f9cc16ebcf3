package com.tencent.mm.sdk.openapi;

/** Stand-in for the WeChat open SDK's message (see IWXAPI); text messages only. */
public class WXMediaMessage {

	public WXTextObject mediaObject;
	public String description;

	public WXMediaMessage() {
	}

	public WXMediaMessage(WXTextObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
