package wyp.library.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 * 
 * 
 */
public class WypStringTool {

	/**
	 * 去空格
	 * 
	 * @param _str
	 * @return
	 */
	public static String trim(String _str) {
		String trimmed = "";
		try {
			// A null input gives "" instead of null.
			trimmed = _str == null ? "" : _str.trim();
		} catch (Exception e) {
		}
		return trimmed;
	}

	/**
	 * 字符串判断非空
	 * 
	 * @param _str
	 * @return
	 */
	public static boolean isNotEmpty(String _str) {
		// After trimming, "", "null" and "undefined" in any case all count as empty. So does null.
		return _str == null || "".equals(_str.trim()) || "null".equalsIgnoreCase(_str.trim()) || "undefined".equalsIgnoreCase(_str.trim()) ? false : true;
	}

	/**
	 * 字符串判断为空
	 * 
	 * @param _str
	 * @return
	 */
	public static boolean isEmpty(String _str) {
		// WypDateTool relies on this to fall back to its default format.
		return !isNotEmpty(_str);
	}

	/**
	 * 忽略大小写替换
	 * 
	 * @param _source
	 *            操作的源字符串
	 * @param _oldStr
	 *            需要替换的字符串
	 * @param _newStr
	 *            替换为新的字符串
	 * @return 返回替换后的新字符串
	 */
	public static String replaceIgnoreCase(String _source, String _oldStr, String _newStr) {
		// _oldStr is compiled as a regex, so characters such as "." or "*" match as patterns. In
		// _newStr, "$" and "\\" have special meaning.
		Pattern _pattern = Pattern.compile(_oldStr, Pattern.CASE_INSENSITIVE);
		Matcher _matcher = _pattern.matcher(_source);
		return _matcher.replaceAll(_newStr);
	}
}
