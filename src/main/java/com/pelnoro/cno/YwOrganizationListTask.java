/*
 * Loads one page of organizations from a response cache, a test-data source or a POST request, and
 * parses the JSON into OrganizationModel objects with their contact entries. doNetWork supplies
 * the raw string for a page. success_TaskDelegate expects that string, stores the paging totals in
 * taskParameters and passes either the model list or a wrapped exception to the delegate given at
 * construction. Both methods use taskParameters.getKey(temPageNum) as the cache key, so a page
 * that parsed into items is later served from CACHE.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.YwHttpUtils;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.model.OrganizationModel;
import com.pelnoro.nsfwlib.model.OrganizationMxModel;
import com.pelnoro.nsfwlib.task.PagingTask;
import com.pelnoro.nsfwlib.update.WypHttpUtilsSubclas;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypStringTool;

@Deprecated
public class YwOrganizationListTask extends PagingTask implements WypHttpTask.TaskDelegate {
	private static final String PATH = "mainActionPhone_get_Organization_list.do";
	private WypHttpTask.TaskDelegate mDelegate;

	public YwOrganizationListTask(int requestId, WypHttpTask.TaskDelegate delegate) {
		this(requestId, delegate, -1);
	}

	public YwOrganizationListTask(int requestId, WypHttpTask.TaskDelegate delegate, int pageCount) {
		super(requestId);
		mDelegate = delegate;
		taskParameters.pageCount = pageCount;

	}

	@Override
	public void faild_TaskDelegate(int requestId, Object data) {
		if (mDelegate != null) {
			mDelegate.faild_TaskDelegate(requestId, data);
		}
	}

	@Override
	public void success_TaskDelegate(int requestId, Object data) {
		String strdata = (String) data;
		List<OrganizationModel> dataList = new ArrayList<OrganizationModel>();
		try {
			JSONObject jo = new JSONObject(strdata);
			// If returnCode is missing, getInt throws JSONException and the response is reported
			// as YwJsonParseFaildException.
			int returnCode = jo.getInt("returnCode");
			if (returnCode == 200) {
				int pageNum = jo.getInt("page_num");
				int totalPage;
				// total_page is optional. If it is missing or not a number, one page is assumed.
				try {
					totalPage = jo.getInt("total_page");
				} catch (Exception e) {
					totalPage = 1;
					e.printStackTrace();
				}
				int totalNumber = jo.getInt("total_number");
				// If any of the three counts is zero or less, the list stays empty and the stored
				// totals keep their old values. The delegate still gets success, with no items.
				if (totalPage > 0 && totalNumber > 0 && pageNum > 0) {
					taskParameters.pageNum = pageNum;
					taskParameters.totalPage = totalPage;
					taskParameters.totalNumber = totalNumber;

					JSONArray jsonArray = jo.getJSONArray("Organization_lsit");

					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = (JSONObject) jsonArray.get(i);
						String id = obj.getString("id");
						// A blank id skips only this entry. A missing id key throws and fails the
						// whole page.
						if (!WypStringTool.isNotEmpty(id)) {
							continue;
						}
						OrganizationModel organizationModel = new OrganizationModel();
						organizationModel.id = id;
						// These fields are required, and a missing one fails the whole page. By
						// contrast, weburl, weibo, companyMxList and path are each caught on their
						// own.
						organizationModel.address = obj.getString("address");
						organizationModel.name = obj.getString("companyname");
						organizationModel.content = obj.getString("content");
						organizationModel.tel = obj.getString("tel");
						try {
							organizationModel.webUrl = obj.getString("weburl");
						} catch (Exception e) {
						}
						try {
							organizationModel.weibo = obj.getString("weibo");
						} catch (Exception e) {
						}

						organizationModel.list = new ArrayList<OrganizationMxModel>();
						try {
							JSONArray listJsonArray = obj.getJSONArray("companyMxList");
							// If one contact entry lacks a field, the loop stops there. Entries
							// already added stay in the list.
							for (int j = 0; j < listJsonArray.length(); j++) {
								JSONObject listObj = (JSONObject) listJsonArray.get(j);
								OrganizationMxModel oraganizationMx = new OrganizationMxModel();
								oraganizationMx.id = listObj.getString("id");
								oraganizationMx.cid = listObj.getString("cid");
								oraganizationMx.name = listObj.getString("name");
								oraganizationMx.email = listObj.getString("email");
								oraganizationMx.tel = listObj.getString("tel");
								organizationModel.list.add(oraganizationMx);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}

						try {
							organizationModel.imgUrl = obj.getString("path");
						} catch (Exception e) {
							e.printStackTrace();
						}
						dataList.add(organizationModel);
					}
				}
			} else {
				// Any returnCode other than 200 becomes a YwException carrying returnMsg, and no
				// success is sent. If returnMsg is missing, the result becomes a parse failure
				// instead.
				if (mDelegate != null) {
					mDelegate.faild_TaskDelegate(requestId, new YwException(jo.getString("returnMsg")));
				}
				return;
			}
		} catch (JSONException e) {
			if (mDelegate != null) {
				mDelegate.faild_TaskDelegate(requestId, new YwJsonParseFaildException());
			}
			e.printStackTrace();
			return;
		} catch (Exception e) {
			if (mDelegate != null) {
				mDelegate.faild_TaskDelegate(requestId, new YwAppException());
			}
			e.printStackTrace();
			return;
		}

		// Only pages that produced items are cached. Empty responses are requested again next
		// time.
		if (!dataList.isEmpty()) {
			CACHE.put(taskParameters.getKey(temPageNum), strdata);
		}
		if (mDelegate != null) {
			mDelegate.success_TaskDelegate(requestId, dataList);
		}
	}

	@Override
	protected String doNetWork(int pageNum) throws IOException, ClientProtocolException {
		// The lookup uses the same key that success_TaskDelegate writes under.
		String result = CACHE.get(taskParameters.getKey(temPageNum));
		if (WypStringTool.isEmpty(result)) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("requestid", taskParameters.getRequestId());
			param.put("pageNum", pageNum);
			param.put("pageCount", taskParameters.pageCount);
			if (NsfwApplication.share.useTestData()) {
				// The name is built from requestId and pageCount. For example, requestId 7 and
				// pageCount -1 give o_7_-1.json.
				String fileName = "o_" + taskParameters.getRequestId() + "_" + taskParameters.pageCount + ".json";
				result = YwHttpUtils.sendPostMethod4Url(fileName, param, true);
			} else {
				result = WypHttpUtilsSubclas.sendPostMethod(PATH, param, "utf-8");
			}
		} else {
			try {
				// A cache hit still waits 500 ms before returning. An interruption during the wait
				// is ignored.
				Thread.sleep(500);
			} catch (Exception e) {
			}
		}
		return result;
	}
}
