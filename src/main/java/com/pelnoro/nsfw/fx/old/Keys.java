/*
 * Holds the JSON field names used to read server replies. The result code has two spellings,
 * "rescode" and "resCode", and JsonAnalytic picks one per endpoint. RESULT_INFO and TAX_INFO hold
 * the same "taxInfo" key.
 */
package com.pelnoro.nsfw.fx.old;

public class Keys {

	/** 返回code(rescode) */
	public static final String RESULT_CODE_L = "rescode";

	/**返回code(resCode)*/
	public static final String RESULT_CODE = "resCode";

	/** 错误信息 */
	public static final String RESULT_MSG = "reason";

	/** 税务信息(taxInfo) */
	public static final String RESULT_INFO = "taxInfo";

	/** 科目信息(TAX_INFO) */
	public static final String TAX_INFO = "taxInfo";

	/** 科目信息(category) */
	public static final String RESULT_CATEGORY = "category";

	/** 科目信息(info) */
	public static final String ZJYY_RESULT_INFO = "info";

	/**content信息 */
	public static final String RESULT_CONTENT = "content";

	/** article */
	public static final String RESULT_ARTICLE = "pagecontent";

	/**
	 * Key names for version fields, held apart from the reply keys.
	 */
	public static final String CRASH_VERSION_CODE = "versionCode";

	public static final String CRASH_VERSION_NAME = "versionName";

}
