/*
 * Fetches one page of news and turns the JSON reply into a NewsModel list for the delegate. A
 * returnCode other than 200 fails with a YwException that carries returnMsg. The page counters are
 * stored only when page_num, total_page and total_number are all positive. Each item is tagged
 * with the request id and handed to MarkDao.mark. A non-empty result is cached as raw JSON and
 * reported, and an empty one fails with YwNoDataException.
 */
package com.pelnoro.cno;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.exception.YwAppException;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.exception.YwJsonParseFaildException;
import com.pelnoro.nsfwlib.exception.YwNoDataException;
import com.pelnoro.nsfwlib.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class YwNewsListTask extends CnoTask implements WypHttpTask.TaskDelegate{
	@Override
	protected String getUrl() {
		String __url = NsfwApplication.share.getHostPath() + "/nsfwPhone/mainActionPhone_get_news.do";
		// In test-data mode, the request goes to the test constant instead of the server path.
		if(NsfwApplication.share.useTestData())__url = TEST_DATA_URL_NEWS;
		
		return __url;
	}
	public YwNewsListTask(int __requestId, WypHttpTask.TaskDelegate __delegate) {
		// Defaults the page count to 0.
		this(__requestId, __delegate, 0);
	}
	public YwNewsListTask(int __requestId, WypHttpTask.TaskDelegate __delegate,
			int __pageCount) {
		super(__requestId, __delegate, __pageCount);
	}
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// Reports failures with the parameters' request id, not the incoming task id.
		if(delegate != null) delegate.faild_TaskDelegate(taskParameters.getRequestId(), _object);
	}
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		String __jsonString = (String) _object;
		List<NewsModel> __newsList = new ArrayList<NewsModel>();
		try{
			JSONObject __jsonObject = new JSONObject(__jsonString);
			// For example, a reply with returnCode 500 stops here, and its returnMsg goes to the
			// delegate.
			if(__jsonObject.getInt("returnCode") != 200){
				if(delegate != null) delegate.faild_TaskDelegate(_taskId, new YwException(__jsonObject.getString("returnMsg")));
				return;
			}
			int __pageNum = __jsonObject.getInt("page_num");
			int __totalPage = __jsonObject.getInt("total_page");
			int __totalNumber = __jsonObject.getInt("total_number");
			// If any counter is 0, such as total_number 0, the list stays empty and the request
			// ends with YwNoDataException.
			if(__totalPage>0&&__totalNumber>0&&__pageNum>0){
				taskParameters.pageNum = __pageNum;
				taskParameters.totalPage = __totalPage;
				taskParameters.totalNumber = __totalNumber;
				// Parses the whole string a second time to read the news_list array.
				JSONArray __jsonArray = new JSONObject(__jsonString).getJSONArray("news_list");
				for(int i = 0; i < __jsonArray.length(); i ++){
					JSONObject __json = (JSONObject) __jsonArray.get(i);
					
					NewsModel __news = NewsModel.instance4JSON(__json);
					// Tags each item with this task's request id.
					__news.requestId = String.valueOf(this.getRequestId());
					__newsList.add(__news);
				}
				// Passes the parsed items and the current session user id to MarkDao.mark.
				new MarkDao().mark(NsfwApplication.share.session.userId, __newsList.toArray(new YwCnoModel[__newsList.size()]));
			}
		}catch(JSONException e){
			if(delegate != null) delegate.faild_TaskDelegate(_taskId, new YwJsonParseFaildException());
			e.printStackTrace();
			return;
		}catch(Exception e){
			if(delegate != null) delegate.faild_TaskDelegate(_taskId, new YwAppException());
			e.printStackTrace();
			return;
		}
		if(!__newsList.isEmpty()){
			// Caches the raw JSON under the key for temPageNum, and only when the page had items.
			CACHE.put(taskParameters.getKey(temPageNum), __jsonString);
			if(delegate != null) delegate.success_TaskDelegate(_taskId, __newsList);
		}else{
			if(delegate != null) delegate.faild_TaskDelegate(_taskId, new YwNoDataException());
		}
	}
	
}
