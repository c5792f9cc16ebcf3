package wyp.library.tools;

/**
 * 正则表达式的工具类
 * 
 * 
 */
public class WypRegularTool {

	/**
	 * 判断是否是手机号码
	 * 
	 * @param __text
	 * @return
	 */
	public static boolean isPhone(String __text) {
		// matches() needs the whole string to be 11 digits starting with 1. A null __text throws
		// NullPointerException.
		String __regular = "1{1}\\d{10}";
		return __text.matches(__regular);
	}

	/**
	 * 判断是否是纳税号
	 * 
	 * @param __text
	 * @return
	 */
	public static boolean isNsrsbh(String __text) {
		// Accepts 15 to 20 ASCII letters or digits and nothing else.
		String __regular = "[a-z0-9A-Z]{15,20}";
		return __text.matches(__regular);
	}
}
