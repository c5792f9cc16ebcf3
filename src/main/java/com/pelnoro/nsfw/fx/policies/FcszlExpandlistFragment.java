package com.pelnoro.nsfw.fx.policies;

import android.view.View;
import android.widget.ExpandableListView;

import com.sollavik.easytax.R;
import com.pelnoro.cno.YwCategoryListFragment;
import com.pelnoro.cno.YwCategoryListTask;
import com.pelnoro.cno.YwNewsListTask;
import com.pelnoro.nsfwlib.exception.YwException;
import com.pelnoro.nsfwlib.model.CategoryModel;
import com.pelnoro.nsfwlib.model.CategoryNews;
import com.pelnoro.nsfwlib.model.NewsModel;
import com.pelnoro.ui.YwConfirmDialog;
import com.pelnoro.ui.YwHttpDialog;

import java.util.ArrayList;

import wyp.library.http.WypHttpTask;

public class FcszlExpandlistFragment extends YwCategoryListFragment
		implements WypHttpTask.TaskDelegate, ExpandableListView.OnGroupClickListener,
		ExpandableListView.OnChildClickListener {

	@Override
	public Object loadView() {
		return R.layout.fragment_fcszl_expandlist;
	}

	@Override
	public void viewDidLoad() {
		requestId = super.requestId;
		listTask = new YwCategoryListTask(requestId, this);
		adapter = new FcszlExpandlistAdapter(activity);
		expandListView = (ExpandableListView) findViewById(R.id.expandlistview);
		expandListView.setAdapter(adapter);
		expandListView.setGroupIndicator(null);
		expandListView.setOnGroupClickListener(this);
		expandListView.setOnChildClickListener(this);
		listTask.execute();
	}

	public FcszlExpandlistAdapter adapter;
	int requestId;

	public YwCategoryListTask listTask;
	public ExpandableListView expandListView;
	private ArrayList<CategoryNews> cnList;
	int requestId2;
	private CategoryNews cn;

	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		YwConfirmDialog.share(activity, -1, new YwConfirmDialog.YwConfirmDialogDelegate() {
			@Override
			public void onClick_YwConfirmDialog(int id, int position) {
				activity.finish();
			}
		});
		if (_object instanceof YwException) {
			YwConfirmDialog.showDialog("提示", ((YwException) _object)
					.getMessage(), "确定");
		} else {
			YwConfirmDialog.showDialog("提示", "发现一个异常", "确定");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		if (_taskId == requestId) {
			ArrayList<CategoryModel> categoryList = (ArrayList<CategoryModel>) _object;

			cnList = new ArrayList<CategoryNews>();
			for (CategoryModel category : categoryList) {
				CategoryNews categoryNews = new CategoryNews();
				categoryNews.category = category;
				cnList.add(categoryNews);
			}

			if (listTask.taskParameters.pageNum == 1) {
				adapter.dataList = cnList;
				adapter.notifyDataSetChanged();
			} else {
				adapter.addData(cnList);
				adapter.notifyDataSetChanged();
			}

		} else if (_taskId == requestId2) {
			YwHttpDialog.closeDialog();
			cn.newsArray = (ArrayList<NewsModel>) _object;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		boolean handled = false;
		cn = cnList.get(groupPosition);
		// 分组尚无新闻时先加载，再展开
		if (cn.newsArray == null || cn.newsArray.size() == 0) {
			handled = true;
			requestId2 = Integer.parseInt(cn.category.id);
			YwHttpDialog.showDialog(activity, -1);
			new YwNewsListTask(requestId2, this).execute();
			expandListView.expandGroup(groupPosition);

		}
		return handled;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		NewsModel model = cnList.get(groupPosition).newsArray.get(childPosition);
		return false;
	}
}
