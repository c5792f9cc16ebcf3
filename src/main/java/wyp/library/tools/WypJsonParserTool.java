/*
 * Reads a value from a JSONObject by trying several alternative keys in order and returning the
 * first one found. Each failed lookup is remembered. When no key matches and the value is
 * required, the last failure is rethrown. Optional values come back as null or as the given
 * default.
 */
package wyp.library.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 * 
 * 
 */
public class WypJsonParserTool {

	/**
	 * 批量获取String
	 * 
	 * @param __json
	 * @param __isOption
	 *            是否为可选属性
	 * @param __nameArr
	 * @return
	 */
	public static String getString4Json(JSONObject __json, boolean __isOption, String... __nameArr) throws JSONException {
		String __return = null;
		JSONException __jsonException = null;
		// With no keys the loop never runs and no exception is stored, so null is returned even
		// when the value is required.
		for (String __str : __nameArr) {
			__return = null;
			try {
				__return = __json.getString(__str);
				if (__return != null) {
					break;
				}
			} catch (JSONException e) {
				__jsonException = e;
			}
		}
		if (__return == null && !__isOption && __jsonException != null) {
			throw __jsonException;
		}
		return __return;
	}

	/**
	 * 批量获取Int
	 * 
	 * @param __json
	 * @param __defaultValue
	 *            默认值
	 * @param __isOption
	 *            是否为可选属性
	 * @param __nameArr
	 * @return
	 */
	public static int getInt4Json(JSONObject __json, final int __defaultValue, boolean __isOption, String... __nameArr) throws JSONException {
		// Long.MAX_VALUE marks "not found" because no int read by getInt can equal it once widened
		// to long.
		long __return = Long.MAX_VALUE;
		JSONException __jsonException = null;
		for (String __str : __nameArr) {
			__return = Long.MAX_VALUE;
			try {
				__return = __json.getInt(__str);
				if (__return != Long.MAX_VALUE) {
					break;
				}
			} catch (JSONException e) {
				__jsonException = e;
			}
		}
		if (__return == Long.MAX_VALUE && !__isOption && __jsonException != null) {
			throw __jsonException;
		}
		// A required value with no keys skips both branches, and the cast of Long.MAX_VALUE then
		// yields -1.
		if (__return == Long.MAX_VALUE && __isOption) {
			__return = __defaultValue;
		}
		return (int) __return;
	}

	/**
	 * 批量获取JSONArray,如有出错，抛出最后一次出现的异常
	 * 
	 * @param __json
	 * @param __isOption
	 *            是否为可选属性
	 * @param __nameArr
	 * @return
	 */
	public static JSONArray getJSONArray(JSONObject __json, boolean __isOption, String... __nameArr) throws JSONException {
		JSONArray __return = null;
		JSONException __jsonException = null;
		for (String __str : __nameArr) {
			__return = null;
			try {
				__return = __json.getJSONArray(__str);
				if (__return != null) {
					break;
				}
			} catch (JSONException e) {
				__jsonException = e;
			}
		}
		if (__return == null && !__isOption && __jsonException != null) {
			throw __jsonException;
		}
		return __return;
	}
}
