/*
 * Fetches the category list and turns each response into CategoryModel objects for an outer
 * delegate. It is both the CnoTask and the delegate of its own network request, so the raw JSON
 * string arrives in success_TaskDelegate. That method checks the return code and stores the paging
 * fields. It then builds the list, caches the string for the requested page and forwards either
 * the list or a failure.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.CategoryModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypDateTool;
import wyp.library.tools.WypStringTool;

public class YwCategoryListTask extends CnoTask implements WypHttpTask.TaskDelegate {

	@Override
	protected String getUrl() {
		String __url = NsfwApplication.share.getHostPath()
				+ "/nsfwPhone/mainActionPhone_get_category.do";

		if (NsfwApplication.share.useTestData()) {
			// In test mode the URL is only a prefix, which ConPrivateTask turns into a test file
			// name.
			__url = "c";
		}

		return __url;
	}

	public YwCategoryListTask(int __requestId, WypHttpTask.TaskDelegate __delegate) {
		this(__requestId, __delegate, -1);
	}

	public YwCategoryListTask(int __requestId, WypHttpTask.TaskDelegate __delegate,
			int __pageCount) {
		super(__requestId, __delegate, __pageCount);
	}

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		if (delegate != null) {
			delegate.faild_TaskDelegate(taskParameters.getRequestId(), _object);
		}
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		String __jsonString = (String) _object;

		List<CategoryModel> __categoryList = new ArrayList<CategoryModel>();

		try {
			JSONObject __jsonObject = new JSONObject(__jsonString);

			int __returnCode = __jsonObject.getInt("returnCode");

			// Any code other than 200 becomes a YwException carrying the server's returnMsg, and
			// parsing stops there.
			if (__returnCode != 200) {
				if (delegate != null) {
					delegate.faild_TaskDelegate(_taskId, new YwException(
							__jsonObject.getString("returnMsg")));
				}
				return;
			}

			int __pageNum = __jsonObject.getInt("page_num");
			int __totalPage = __jsonObject.getInt("total_page");
			int __totalNumber = __jsonObject.getInt("total_number");

			// Paging state is updated only when all three values are positive. Otherwise no
			// categories are read, the list stays empty and the delegate gets a YwNoDataException.
			if (__totalPage > 0 && __totalNumber > 0 && __pageNum > 0) {
				this.taskParameters.pageNum = __pageNum;
				this.taskParameters.totalPage = __totalPage;
				this.taskParameters.totalNumber = __totalNumber;

				JSONArray __jsonArray = __jsonObject
						.getJSONArray("category_list");

				for (int i = 0; i < __jsonArray.length(); i++) {
					JSONObject __json = (JSONObject) __jsonArray.get(i);

					String __id = __json.getString("id");

					// An entry with an empty id is skipped without failing the page.
					if (WypStringTool.isNotEmpty(__id)) {
						CategoryModel __category = new CategoryModel();

						__category.id = __id;
						__category.name = __json.getString("name");

						try {
							// If the time cannot be parsed, the error is printed and the category
							// keeps the current time from Calendar.getInstance.
							__category.time = Calendar.getInstance();
							__category.time.setTime(WypDateTool.string2Date(
									__json.getString("time"),
									"yyyy-MM-dd'T'HH:mm:ss"));
						} catch (Exception e) {
							e.printStackTrace();
						}

						__categoryList.add(__category);
					}
				}
			}
		} catch (JSONException e) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(_taskId,
						new YwJsonParseFaildException());
			}

			e.printStackTrace();
			return;
		} catch (Exception e) {
			if (delegate != null) {
				delegate.faild_TaskDelegate(_taskId, new YwAppException());
			}

			e.printStackTrace();
			return;
		}

		if (!__categoryList.isEmpty()) {
			// Only non-empty results are cached, keyed by the requested page. A cache hit replays
			// the string through this method, which parses it again and stores it again under the
			// same key.
			CnoTask.CACHE.put(taskParameters.getKey(super.temPageNum),
					__jsonString);
			if (delegate != null) {
				delegate.success_TaskDelegate(_taskId, __categoryList);
			}
		} else {
			if (delegate != null) {
				delegate.faild_TaskDelegate(_taskId,
						new YwNoDataException());
			}
		}
	}

}
