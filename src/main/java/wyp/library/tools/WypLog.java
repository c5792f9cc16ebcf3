/*
 * Thin wrappers over android.util.Log that drop every message while the static isShow is false.
 * String.valueOf turns a null msg into the text "null", so Log never receives null.
 */
package wyp.library.tools;

import android.util.Log;

/** 日志: writes through android.util.Log while isShow is set. */
public class WypLog {

	public static boolean isShow = true;

	public static void e(String tag, String msg) {
		if (isShow)
			Log.e(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (isShow)
			Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		if (isShow)
			Log.d(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		if (isShow)
			Log.v(tag, String.valueOf(msg));
	}
}
