/*
 * Forwards each call unchanged to wyp.library.tools.WypLog, so that class's isShow switch also
 * silences logging done through this one.
 */
package com.pelnoro.nsfw.fx.old;

/** 日志, the same as wyp.library.tools.WypLog. */
public class WypLog {

	public static void e(String tag, String msg) {
		wyp.library.tools.WypLog.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		wyp.library.tools.WypLog.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		wyp.library.tools.WypLog.d(tag, msg);
	}

	public static void v(String tag, String msg) {
		wyp.library.tools.WypLog.v(tag, msg);
	}
}
