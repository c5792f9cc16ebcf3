package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat open SDK (libammsdk, package com.tencent.mm.sdk.openapi), which no
 * registry serves in this package. A sharing service: only the calls the app makes. It talks to
 * the WeChat app when that app is installed on the device; without it nothing is sent.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(SendMessageToWX.Req req);
}
