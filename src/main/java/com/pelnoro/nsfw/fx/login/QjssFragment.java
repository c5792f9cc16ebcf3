/*
 * Runs a site search screen whose typed-text hints come from a JSON array cached in a file under
 * the app's files directory, and whose search button sends the query to the server as task 100. A
 * successful reply fills the result list and is merged into that cache file. Tapping a hint shows
 * only the cached entry with that id, and tapping a result row opens it in QjssNewsMxActivity. The
 * listener callbacks share searchBoxData (the last cache loaded) and listViewData (the array
 * behind the current adapter).
 */
package com.pelnoro.nsfw.fx.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.task.QjssSearchBoxTask;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wyp.library.http.WypHttpTask;

public class QjssFragment extends BaseFragment implements WypHttpTask.TaskDelegate {
	private static final String URL = "nsfwPhone/mainActionPhone_searchAll.do";
	private final String TAG = QjssFragment.class.getSimpleName();
	/**
	 * Cache file name; each entry needs "id" and "title" to become a hint, and "url" as well to
	 * open as a page from the list.
	 */
	private String fileName = "sjqjss.txt";
	private QjssSearchBox searchBox;
	private ListView searchResultList;
	private JSONArray searchBoxData;
	private JSONArray listViewData;
	private RelativeLayout qjssLoading_layout;
	private QjssListAdapter qjssListAdapter;
	/**
	 * searchId and searchName are set by a hint tap; the search button sets searchId to null and
	 * searchName to the typed text.
	 */
	private String searchId;
	private String searchName;

	@Override
	public Object loadView() {
		return R.layout.qjss_main_fragment;
	}

	@Override
	public void viewDidLoad() {
		super.setNavTitle("站内搜索");
		initSearch();
	}

	private void initSearch() {
		searchBox = (QjssSearchBox) findViewById(R.id.searchBox);
		searchResultList = (ListView) findViewById(R.id.searchResultList);
		qjssLoading_layout = (RelativeLayout) findViewById(R.id.qjssLoading_layout);
		qjssListAdapter = new QjssListAdapter();
		searchResultList.setAdapter(qjssListAdapter);
		searchResultList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NewsModel model = new NewsModel();
						try {
							JSONObject jsonObject = null;
							// listViewData must be the array currently bound to the adapter, so
							// positions match. If a key is missing, the model stays partly filled
							// and the page still opens.
							jsonObject = (JSONObject) listViewData
									.get(position);
							model.id = jsonObject.getString("id");
							model.title = jsonObject.getString("title");
							// The url goes into simpleContent because
							// QjssNewsMxActivity.createIntent loads simpleContent as the page
							// address.
							model.simpleContent = jsonObject.getString("url");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						startActivity(QjssNewsMxActivity.createIntent(
								activity, model));

					}
				});

		searchBox
				.addHintDataProvider(new QjssSearchBox.HintDataProvider() {

					@Override
					public void loadHintData(String entrance) {
						loadLocalHintData(entrance);
					}
				});
		searchBox.addHintItemOnClickListener(new QjssSearchBox.HintItemOnClickListener() {

			@Override
			public void onClick(View v) {
				TextView strTvId = (TextView) v
						.findViewById(R.id.auto_text_id);
				TextView strTvName = (TextView) v
						.findViewById(R.id.auto_text);
				
				searchId = strTvId.getText().toString();
				searchName = strTvName.getText().toString();
				
				JSONArray array=new JSONArray();
				// Takes the first cached entry whose id matches the tapped hint, so the list gets
				// at most one row.
				for (int i = 0; i < searchBoxData.length(); i++) {
					JSONObject object;
					try {
						object = (JSONObject) searchBoxData.get(i);
						if (object.getString("id").equals(searchId)) {
							array.put(object);
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
				}
				listViewData=array;
				
				// Builds a new adapter over the new array so that list positions and listViewData
				// stay the same for item taps.
				qjssListAdapter=new QjssListAdapter(activity,listViewData);
				searchResultList.setAdapter(qjssListAdapter);
				searchResultList.invalidate();
				
			}
		});

		searchBox
				.addSearchButtonOnClickListener(new QjssSearchBox.SearchButtonOnClickListener() {

					@Override
					public void onClick(View v) {
						String queryString = searchBox.getSearchString();
						searchId = null;
						searchName = queryString;
						// An empty query sends no request and shows a toast instead.
						if (queryString.equals("")) {
							qjssLoading_layout.setVisibility(View.GONE);
							Toast.makeText(activity,
									"请输入搜索名称", Toast.LENGTH_LONG)
									.show();
						} else {
							// Drops everything up to and including the first "]", so "[a]refund"
							// becomes "refund"; with no "]", indexOf gives -1, +1 gives 0, and the
							// whole string is kept.
							queryString = queryString.substring(queryString
									.indexOf("]") + 1);
							searchResultList
									.setAdapter(new QjssListAdapter());
							qjssLoading_layout.setVisibility(View.VISIBLE);
							loadServerHintData(queryString);
						}
					}
				});
	}

	/**
	 * Reads the whole cache file and passes parallel title and id lists to the search box. A
	 * missing file gives empty lists; a failure partway through keeps the entries already added.
	 */
	private void loadLocalHintData(String input) {

		List<String> lstHintId = new ArrayList<String>();
		List<String> lstHintString = new ArrayList<String>();

		File file = new File(activity.getFilesDir(), fileName);
		// 如果文件存在
		FileInputStream fis = null;
		InputStreamReader isr = null;
		JSONArray localJsonArray=null;
		try {
			if (file.exists()) {
				fis = new FileInputStream(file);
				isr = new InputStreamReader(fis);
				// Reads in 1024-char chunks until read returns -1 at end of file.
				char[] bbuf = new char[1024];
				int hasRead = 0;
				StringBuffer strBf = new StringBuffer();
				while ((hasRead = isr.read(bbuf)) > 0) {
					strBf.append(new String(bbuf, 0, hasRead));
				}
				
				if (isr != null) {
					isr.close();
				}
				if (fis != null) {
					fis.close();
				}
				
				localJsonArray = new JSONArray(strBf.toString());
				for (int i = 0; i < localJsonArray.length(); i++) {
					JSONObject obj = (JSONObject) localJsonArray.get(i);
					lstHintId.add(obj.getString("id"));
					lstHintString.add(obj.getString("title"));
				}
				// searchBoxData is replaced only when the whole file parsed. A parse error leaves
				// it and any previous hints unchanged.
				searchBoxData=localJsonArray;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		searchBox.refreshHintList(lstHintString, lstHintId);
	}

	private void loadServerHintData(String input) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("searchTitle", input);

		// Id 100 is the one both delegate callbacks check for.
		new QjssSearchBoxTask(100, URL, this).execute(data);
	}

	@Override
	public void faild_TaskDelegate(int taskId, Object object) {
		// Only task 100 failures are handled here; other ids are ignored.
		if (taskId == 100) {
			qjssLoading_layout.setVisibility(View.GONE);
			Toast.makeText(activity, object.toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void success_TaskDelegate(int taskId, Object object) {
		// The task result must be a JSONArray, or this cast throws before the try block.
		JSONArray jsonArray = (JSONArray) object;
		try {
			File file = new File(activity.getFilesDir(), fileName);
			FileInputStream fis = null;
			InputStreamReader isr = null;
			JSONArray localJsonArray;

			// 如果文件存在
			if (file.exists()) {
				fis = new FileInputStream(file);
				isr = new InputStreamReader(fis);
				char[] bbuf = new char[1024];
				int hasRead = 0;
				StringBuffer strBf = new StringBuffer();
				while ((hasRead = isr.read(bbuf)) > 0) {
					strBf.append(new String(bbuf, 0, hasRead));
				}
				if (isr != null) {
					isr.close();
				}
				if (fis != null) {
					fis.close();
				}

				localJsonArray = new JSONArray(strBf.toString());
				JSONArray newJSONArray = new JSONArray();
				// 添加服务器数据到JsonArray
				for (int i = 0; i < jsonArray.length(); i++) {
					newJSONArray.put(jsonArray.getJSONObject(i));
				}
				// 合并JsonArray
				boolean flag = true;
				for (int i = 0; i < localJsonArray.length(); i++) {
					JSONObject localjsonArrayObj = localJsonArray
							.getJSONObject(i);
					for (int j = 0; j < jsonArray.length(); j++) {
						JSONObject jsonArrayObj = jsonArray.getJSONObject(j);
						if (jsonArrayObj.getString("id").equals(
								localjsonArrayObj.getString("id"))) {
							flag = false;
							break;
						}
					}
					if (flag)
						newJSONArray.put(localjsonArrayObj);
					// Reset for each local entry so that one match does not drop the entries after
					// it.
					flag = true;
				}
				localJsonArray = newJSONArray;
			} else {
				// With no cache yet, the server array is written to the new file as it is.
				file.createNewFile();
				localJsonArray = jsonArray;
			}

			PrintStream outputStream = null;
			try {
				// FileOutputStream truncates the file, so the merged array replaces the old
				// contents.
				outputStream = new PrintStream(new FileOutputStream(file));
				outputStream.print(localJsonArray.toString());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (outputStream != null) {
					outputStream.close();
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The list shows only the server results, not the merged cache.
		listViewData=jsonArray;
		qjssListAdapter=new QjssListAdapter(activity,jsonArray);
		searchResultList.setAdapter(qjssListAdapter);
		qjssLoading_layout.setVisibility(View.GONE);
	}
}
