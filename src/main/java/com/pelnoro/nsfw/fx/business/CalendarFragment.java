/*
 * Shows a month calendar, lets the user step between months and marks dates fetched by
 * CalendarTask. init starts the request and wires the header and arrow buttons.
 * success_TaskDelegate then hands the loaded models and their date strings to CalendarView and
 * rebuilds its cells. Each month change rewrites btCenter as year, 年, month plus one, 月.
 */
package com.pelnoro.nsfw.fx.business;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.common.LoadingProgressDialog;
import com.pelnoro.nsfw.model.CalendarModel;
import com.pelnoro.nsfw.task.CalendarTask;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import wyp.library.http.WypHttpTask;
import wyp.library.tools.WypLog;

public class CalendarFragment extends BaseFragment implements
		CalendarView.OnCellTouchListener, WypHttpTask.TaskDelegate {
	private final static String TAG = "CalendarActivity";
	private CalendarView mView = null;
	private TextView btCenter;
	private Handler mHandler = new Handler();
	private Activity context;

	private Rect ecBounds;
	@Override
	public Object loadView() {
		return R.layout.fragment_calendar;
	}

	@Override
	public void viewDidLoad() {
		setNavTitle("日历");
		init();
	}
	public void init() {
		// Starts the date request; its result is applied to mView in success_TaskDelegate.
		LoadingProgressDialog.startProgressDialog(activity,
				new CalendarTask(-1, this).execute(), "正在加载...", true);
		
		context = activity;
		mView = (CalendarView) findViewById(R.id.calendar);
		mView.setOnCellTouchListener(this);
		btCenter = (TextView) findViewById(R.id.btCenter);
		// getMonth() is shown plus one, so a value of 0 reads 1月.
		btCenter.setText(new StringBuilder().append(mView.getYear()).append("年")
				.append((mView.getMonth()+1)).append("月"));
		ImageView btLeft = (ImageView) findViewById(R.id.btnLeft);
		ImageView btRight= (ImageView) findViewById(R.id.btRight);
		btLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mView.previousMonth();
				btCenter.setText(new StringBuilder().append(mView.getYear()).append("年")
						.append(mView.getMonth()+1).append("月"));
			}
		});
		btRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mView.nextMonth();
				btCenter.setText(new StringBuilder().append(mView.getYear()).append("年")
						.append(mView.getMonth()+1).append("月"));
			}
		});
	}

	@Override
	public void onTouch(Cell cell) {
		// grey cells belong to the previous month, light grey ones to the next month
		if(cell.getmPaint().getColor()==Color.GRAY){
			mView.previousMonth();
			btCenter.setText(new StringBuilder().append(mView.getYear()).append("年")
					.append(mView.getMonth()+1).append("月"));
		}
		else if(cell.getmPaint().getColor()==Color.LTGRAY){
			mView.nextMonth();
			btCenter.setText(new StringBuilder().append(mView.getYear()).append("年")
					.append(mView.getMonth()+1).append("月"));
		}
		else{
			// A day of the shown month: the date is logged with month plus one, the highlight
			// drawable moves to the cell's bounds and the view is redrawn.
			Intent ret = new Intent();
			ret.putExtra("year", mView.getYear());
			ret.putExtra("month", mView.getMonth());
			ret.putExtra("day", cell.getDayOfMonth());
			WypLog.i(TAG, "当前日期：" + mView.getYear() + "-" + (mView.getMonth() + 1) + "-" + cell.getDayOfMonth());

			ecBounds = cell.getBound();
			mView.getDate();
			mView.getmDecoraClick().setBounds(ecBounds);
			mView.invalidate();
			// Returning here means the posted header update below runs only after a month change.
			return;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				btCenter.setText(new StringBuilder().append(
						mView.getYear()).append("年").append(
								mView.getMonth() + 1).append("月"));
			}
		});
	}
	@Override
	public void faild_TaskDelegate(int _taskId, Object _object) {
		// Any failure only shows a toast and leaves mView's data as it was.
		Toast.makeText(activity, "征期日历获取失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void success_TaskDelegate(int _taskId, Object _object) {
		@SuppressWarnings("unchecked")
		List<CalendarModel> list =(List<CalendarModel>) _object;
		List<String> dateList = new ArrayList<String>();
		// Collects each model's date string in list order; an empty list gives an empty date list.
		for(int i = 0;i<list.size();i++){
			dateList.add(list.get(i).getDate());
		}
		// Models and dates are assigned before initCells so the rebuilt cells can use them, and
		// invalidate then redraws.
		mView.models = list;
		mView.dateList = dateList;
		mView.initCells();
		mView.invalidate();
	}
}
