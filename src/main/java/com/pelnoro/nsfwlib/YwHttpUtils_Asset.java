/*
 * Simulates network responses by reading JSON files from the app's assets. getJson picks its
 * handling from the file name's prefix: unknown prefixes return the file text unchanged, while c,
 * n, o and cn gather records across numbered page files. Those records are optionally filtered by
 * a search title, then re-paginated into a response object holding returnCode, page counts and the
 * list. The cn case merges the news files of every category found in the category files. Every
 * call first waits one second.
 */
package com.pelnoro.nsfwlib;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.tools.WypLog;

/**
 * 从Assets中的文件模拟网络请求的返回数据
 */
class YwHttpUtils_Asset {

	/**
	 * 日志标签
	 */
	private static final String TAG = YwHttpUtils_Asset.class.getSimpleName();

	/**
	 * Reads the whole asset into memory in 1024-byte chunks; callers turn it into a string with
	 * the platform's default charset.
	 */
	private static ByteArrayOutputStream __getOutputStream(String __fileName)
			throws IOException {

		AssetManager __assetManager = NsfwApplication.share.getResources()
				.getAssets();

		// 读取AssetManager的数据到输出流
		InputStream __is = __assetManager.open(__fileName);
		ByteArrayOutputStream __outputStream = new ByteArrayOutputStream();
		byte[] __b = new byte[1024];
		for (int len = -1; (len = __is.read(__b)) != -1; __outputStream.write(
				__b, 0, len)) {
		}

		// 关闭流
		__outputStream.close();
		__is.close();
		return __outputStream;

	}

	public static String getJson(String __fileName,
			Map<String, Object> __params, Boolean __isThrowException)
			throws IOException {

		try {
			// The one-second delay mimics network latency, and an interrupt is reported as
			// ClientProtocolException.
			Thread.sleep(1 * 1000);
		} catch (InterruptedException e) {
			throw new ClientProtocolException();
		}

		if (false) {

			int __num = 15;
			if (new Random().nextInt(101) % __num == 0) {

				try {
					Thread.sleep(5 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				throw new ClientProtocolException();
			}

			int __num2 = 15;
			if (new Random().nextInt(101) % __num2 == 0) {

				throw new IOException();
			}

		}

		String __returnString = null;
		// The type comes from the text before the first underscore, e.g. "n_5_1.json" gives N and
		// "about.json" gives INVALID.
		CNO_TYPE __cnoType = CNO_TYPE
				.instance(__fileName.split("_")[0].toString());
		if (__cnoType == CNO_TYPE.INVALID) {

			WypLog.e(TAG, "----------------------->>模拟网络连接 获得文件名"
					+ __fileName);

			__returnString = __getOutputStream(__fileName).toString();

			if (NsfwApplication.share.isDebug()) {
				WypLog.e(TAG, "----------------------->>模拟网络连接 获得json数据"
						+ __returnString);
			}

		} else if (__cnoType == CNO_TYPE.CN) {
			__returnString = __getJson_CN(__fileName, __params);

		} else {

			ArrayList<JSONObject> __jsonObjectList = __getJSONObjectArray_C_N_O(
					__cnoType, __fileName);

			if (__params.get("searchTitle") != null) {
				__jsonObjectList = __searchJSONObjectArray_C_N_O(__cnoType,
						__jsonObjectList, (String) __params.get("searchTitle"));
			}

			__returnString = __packageJSONObjectArray_C_N_O(__cnoType,
					__jsonObjectList, __params);

		}

		return __returnString;

	}

	/**
	 * Every "cn" in the name becomes "c" to find the category files, e.g. "cn_0_1.json" becomes
	 * "c_0_1.json". Then, for each category id, the news pages starting at "n_<id>_-1.json" are
	 * read and merged, and a category without an id is skipped.
	 */
	private static String __getJson_CN(String __fileName,
			Map<String, Object> __params) {
		ArrayList<JSONObject> __jsonObjectList = new ArrayList<JSONObject>();

		ArrayList<JSONObject> __cList = __getJSONObjectArray_C_N_O(CNO_TYPE.C,
				__fileName.replace("cn", "c"));
		for (JSONObject __cjo : __cList) {
			try {

				ArrayList<JSONObject> __nList = __getJSONObjectArray_C_N_O(
						CNO_TYPE.N, "n_" + __cjo.getString("id") + "_-1.json");
				for (JSONObject __njo : __nList) {
					__jsonObjectList.add(__njo);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (__params.get("searchTitle") != null) {
			__jsonObjectList = __searchJSONObjectArray_C_N_O(CNO_TYPE.N,
					__jsonObjectList, (String) __params.get("searchTitle"));
		}

		return __packageJSONObjectArray_C_N_O(CNO_TYPE.N, __jsonObjectList,
				__params);
	}

	/**
	 * Names must look like prefix_x_page.ext, with page as the third underscore-separated part
	 * before the first dot. The given file is read first, then the pages after it until one fails
	 * to load or parse; a first file that fails adds no records.
	 */
	private static ArrayList<JSONObject> __getJSONObjectArray_C_N_O(
			CNO_TYPE __type, String __fileName) {

		// 获得到所有的数据
		ArrayList<JSONObject> __cnoArray = new ArrayList<JSONObject>();

		// 获得第一页的数据
		try {
			String __src = __getOutputStream(__fileName).toString();

			JSONArray __jsonArray = new JSONObject(__src)
					.getJSONArray(__type.getJsonTitle());
			int __length = __jsonArray.length();
			for (int i = 0; __length > 0 && i < __length; i++) {
				__cnoArray.add((JSONObject) __jsonArray.get(i));
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String __src = null;
		JSONArray __jsonArray = null;
		int __length = 0;

		// 获得其它页面的数据，直到下一页的文件读取失败
		int __pageNum = Integer.parseInt(__fileName.split("\\.")[0].split("_")[2]);
		// e.g. "n_5_2.json" becomes "n_5^_^json", so page 3 is read from "n_5_3.json".
		String pageTemplate = __fileName.replace("_" + __pageNum + ".", "^_^");

		// The next page is the given one plus one, raised to at least 1, so a start of -1 or 0
		// goes on with page 1; setting pageNum to -1 on failure ends the loop.
		for (__pageNum += 1, __pageNum = __pageNum > 0 ? __pageNum : 1; __pageNum > -1;) {
			try {

				__src = __getOutputStream(
						pageTemplate.replace("^_^", "_" + __pageNum + "."))
						.toString();

				__jsonArray = new JSONObject(__src).getJSONArray(__type
						.getJsonTitle());

				__length = __jsonArray.length();
				for (int i = 0; __length > 0 && i < __length; i++) {
					__cnoArray.add((JSONObject) __jsonArray.get(i));
				}
				__pageNum += 1;

			} catch (Exception e) {
				e.printStackTrace();
				__pageNum = -1;
			}
		}

		return __cnoArray;

	}

	// 请保证所有的数据都存到Json里面
	private static ArrayList<JSONObject> __searchJSONObjectArray_C_N_O(
			CNO_TYPE __type, ArrayList<JSONObject> __jsonArray,
			String __searchTitle) {
		ArrayList<JSONObject> __cnoArray = new ArrayList<JSONObject>();

		// A match is a case-sensitive substring test on the type's search field (name, title or
		// companyname); records lacking that field are dropped.
		for (JSONObject __jo : __jsonArray) {

			try {
				if (__jo.getString(__type.getSearchTitle()).indexOf(
						__searchTitle) > -1) {
					__cnoArray.add(__jo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return __cnoArray;
	}

	// 请保证所有的数据都存到Json里面
	private static String __packageJSONObjectArray_C_N_O(CNO_TYPE __cnoType,
			List<JSONObject> __jsonObjectList, Map<String, Object> __params) {

		// params must hold Integer values for pageCount and pageNum, or unboxing fails.
		int __pageSize = (Integer) __params.get("pageCount");
		int __totalPage = 1;
		// 当前页码
		int __pageNum = (Integer) __params.get("pageNum");
		// 总条数据
		int __totalNum = __jsonObjectList.size();

		// 保存所有的数组，再进行分页的的数据裁剪，和包装
		if (__pageSize >= 0) {
			// 进行裁剪（多页数据）
			// 处理分页
			if (__pageSize == 0) {
				// A pageCount of 0 means 10 per page, while a negative one keeps a single page and
				// no trimming.
				__pageSize = 10;
			}
			// Rounds up, so 23 records at 10 per page give 3 pages.
			if (__totalNum % __pageSize > 0) {
				__totalPage = __totalNum / __pageSize + 1;
			} else {
				__totalPage = __totalNum / __pageSize;
			}
		}
		// e.g. page 3 of 23 records at 10 per page takes indices 20 to 23. With a single page the
		// whole list is returned whatever pageNum is, and if slicing throws the list stays whole.
		if (__totalPage > 1) {
			int __begin = (__pageNum - 1) * __pageSize;
			int __end = (__pageNum) * __pageSize;
			if (__end > __totalNum) {
				__end = __totalNum;
			}
			try {
				__jsonObjectList = __jsonObjectList.subList(__begin, __end);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		String json;
		// An empty result reports zero pages, zero records, page 0 and an empty list.
		if (__jsonObjectList.isEmpty()) {

			Map<String, Object> __map = new HashMap<String, Object>();
			__map.put("returnCode", 200);
			__map.put("returnMsg", "很遗憾没有数据");

			__map.put("total_page", 0);
			__map.put("total_number", 0);
			__map.put("page_num", 0);

			__map.put(__cnoType.getJsonTitle(), new JSONArray());
			json = new JSONObject(__map).toString();
		} else {

			Map<String, Object> __map = new HashMap<String, Object>();
			__map.put("returnCode", 200);
			__map.put("returnMsg", "正确");

			__map.put("total_page", __totalPage);
			__map.put("total_number", __totalNum);
			__map.put("page_num", __pageNum);

			// 对列表的数据打包
			__map.put(__cnoType.getJsonTitle(),
					new JSONArray(__jsonObjectList));

			json = new JSONObject(__map).toString();
		}

		return json;
	}

	/**
	 * Each type maps to its list key in the JSON and to the field searched on; INVALID and CN
	 * return null for both, which is why the cn path packages its result as N.
	 */
	private static enum CNO_TYPE {

		INVALID, C, N, O, CN;

		/**
		 * Matching ignores case, and any other text gives INVALID.
		 */
		public static CNO_TYPE instance(String __type) {
			CNO_TYPE __cnoType = CNO_TYPE.INVALID;
			if ("c".equalsIgnoreCase(__type)) {
				__cnoType = CNO_TYPE.C;
			} else if ("n".equalsIgnoreCase(__type)) {
				__cnoType = CNO_TYPE.N;
			} else if ("o".equalsIgnoreCase(__type)) {
				__cnoType = CNO_TYPE.O;
			} else if ("cn".equalsIgnoreCase(__type)) {
				__cnoType = CNO_TYPE.CN;
			}
			return __cnoType;
		}

		public String getJsonTitle() {
			String __temp = null;
			if (this == C) {
				__temp = "category_list";
			} else if (this == N) {
				__temp = "news_list";
			} else if (this == O) {
				__temp = "Organization_lsit";
			}
			return __temp;
		}

		public String getSearchTitle() {
			String __temp = null;
			if (this == C) {
				__temp = "name";
			} else if (this == N) {
				__temp = "title";
			} else if (this == O) {
				__temp = "companyname";
			}
			return __temp;
		}

	}

}
