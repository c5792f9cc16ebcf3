package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initialiser (com.baidu.mapapi.SDKInitializer), which no
 * registry serves. The real one loads native libraries and checks the API key; the stand-in map
 * classes need neither, so there is nothing to set up.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
