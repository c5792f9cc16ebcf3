/*
 * Holds app-wide settings: server addresses, debug and test-data switches, the area code, a few
 * mutable appointment values, and numeric type codes grouped into nested classes.
 */
package com.pelnoro.nsfw;

public class Constant
{
	/**
	 * Both addresses are computed once when the class loads, so the override property must be set
	 * before Constant is first used.
	 */
	public static final String	HOST_REBOT_I	= server("http://203.0.113.1/robot/ask.action?");
	public static final String	HOST_PATH		= server("http://203.0.113.1:8077/");

	public static final boolean	IS_DEBUF		= true;
	public static final boolean	IS_TEST_DATA	= false;

	public static String		AREA_CODE		= "1001";

	public static boolean		YYBS_isAppoint	= false;
	public static String		YYBS_CODENUM	= "";
	public static String		YYBS_CODETIME	= "";

	/**
	 * Every server address is read through this setting: the system property "easytax.server"
	 * (e.g. http://127.0.0.1:8765), when set, replaces the address's scheme, host and port.
	 */
	public static String server(String url)
	{
		String server = System.getProperty("easytax.server");
		if (server == null || server.length() == 0)
			return url;
		int path = url.indexOf('/', url.indexOf("//") + 2);
		return server + (path < 0 ? "" : url.substring(path));
	}

	public static class CategoryType
	{
	}

	public static class NewsType
	{
		// 自定义新闻类型
		public static int			BSZN_NEWS		= 0;
		public static int			TZGG_NEWS		= 0;
		public static int			FCSZL_NEWS		= 0;

		public static final int		JYYZX_XXLB		= 1111;
		public static final int		JYYZX_ZX		= 1112;
		public static final int		RDWT			= 2001;
		public static final int		ZCJD			= 2002;
		public static final int		QSGG			= 300101;
		public static final int		SSTZ			= 300102;
	}

	public static class OtherTyp
	{
		public static final int		BSZN	= 1002;
		public static final int		TZGG	= 3001;
		public static final int		FCSZL	= 2003;
		public static final int		PTWJ	= 100401;
		public static final int		YJWJ	= 100402;
	}

	public static class OrganizationType
	{
		public static final int		JGYL	= 3002;
		public static final int		WHDW	= 3003;
		public static final int		QYWH	= 3004;
	}

}
