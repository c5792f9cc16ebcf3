/*
 * Month calendar widget: a header with the year and month plus buttons naming the previous and
 * next months, above a GridView of YwCalendarItem cells. loadData builds whole Sunday-to-Saturday
 * weeks covering the displayed month and styles each cell from selectionMap. The header buttons
 * shift mDisplayDate by one month and call loadData again. Cell clicks arrive through
 * WypGroupViewDelegate, which resets every other cell and passes that day's news list to the
 * optional delegate.
 */
package com.pelnoro.nsfwlib.zqrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.model.NewsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import wyp.library.tools.WypDateTool;
import wyp.library.tools.WypLog;
import wyp.library.ui.view.WypGroupView;

public class YwCalendarView extends LinearLayout implements View.OnClickListener, WypGroupView.WypGroupViewDelegate
{
	public final static String TAG=YwCalendarView.class.getSimpleName();
	public SimpleDateFormat mSimpleDateFormat=new SimpleDateFormat("yyyyMMdd");
	public TextView headTitle;
	public Button leftHeadBtn;
	public Button rightHeadBtn;
	public GridView calendarView;
	public YwCalendarAdapter adapter;
	public YwCalendarMap selectionMap=new YwCalendarMap();
	public Calendar mDisplayDate;// 记录日历显示的时间
	
	public YwCalendarViewDelegate delegate;
	
	public YwCalendarView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}
	
	public YwCalendarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
	public YwCalendarView(Context context)
	{
		super(context);
		initView(context, null, 0);
	}
	
	private void initView(final Context context, AttributeSet attrs, int defStyle)
	{
		LayoutInflater.from(context).inflate(R.layout.yw_calendar_view, this, true);
		
		headTitle=(TextView)super.findViewById(R.id.head_title);
		
		leftHeadBtn=(Button)super.findViewById(R.id.left_head_btn);
		leftHeadBtn.setOnClickListener(this);
		
		rightHeadBtn=(Button)super.findViewById(R.id.right_head_btn);
		rightHeadBtn.setOnClickListener(this);
		
		calendarView=(GridView)super.findViewById(R.id.gridview);
		
		// Starts on today at midnight; loadData then moves it to the 1st of that month.
		mDisplayDate=Calendar.getInstance();
		WypDateTool.clearCalendarHMS(mDisplayDate);
		
		adapter=new YwCalendarAdapter(context);
		calendarView.setAdapter(adapter);
		
		// The first load uses the still empty map, so cells show no flags until loadData is called
		// with data.
		loadData(mDisplayDate, selectionMap);
	}
	
	/** 载入数据 */
	public void loadData(Calendar displayDateParam, YwCalendarMap selectionMapParam)
	{
		{
			// The given map replaces the current one and is reused by month navigation.
			selectionMap=selectionMapParam;
		}
		int currentYear=0;
		int currentMonth=0;
		{
			currentYear=displayDateParam.get(Calendar.YEAR);// 年
			currentMonth=displayDateParam.get(Calendar.MONTH);// 月
			{
				headTitle.setText(new StringBuilder(String.valueOf(currentYear)).append("年").append(currentMonth + 1).append("月").toString());
				
				// currentMonth is zero-based, so it equals the previous month's one-based number,
				// except January (0), which shows 12. The right button adds 2 and wraps, so
				// December (11) shows 1.
				leftHeadBtn.setText(new StringBuilder(String.valueOf(currentMonth <= 0 ? 12 : currentMonth)).append("月").toString());
				rightHeadBtn.setText(new StringBuilder(String.valueOf(currentMonth + 2 > 12 ? currentMonth + 2 - 12 : currentMonth + 2)).append("月").toString());
			}
		}
		{
			// Pinning mDisplayDate to the 1st keeps later month steps from overflowing, as with 31
			// January plus one month. It is updated even when displayDateParam is a different
			// object.
			mDisplayDate.set(currentYear, currentMonth, 1, 0, 0, 0);
			
			// 1.起始时间
			Calendar startCalendar=(Calendar)mDisplayDate.clone();
			{
				startCalendar.set(Calendar.DATE, 1);
				WypDateTool.clearCalendarHMS(startCalendar);
				// 周从周日开始，与区域设置无关
				startCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
				// Moves back to the Sunday of the week holding the 1st. The end calendar likewise
				// moves forward to the Saturday after the last day.
				startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			}
			// 2.结束时间
			Calendar endCalendar=(Calendar)mDisplayDate.clone();
			{
				endCalendar.set(Calendar.DATE, endCalendar.getActualMaximum(Calendar.DATE));
				WypDateTool.clearCalendarHMS(endCalendar);
				endCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
				endCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			}
			// 3.显示天数
			int sendDisplayNum=(int)((endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (1000 * 60 * 60 * 24) + 1);
			{
				WypLog.e(TAG, "显示时间="+WypDateTool.date2String(mDisplayDate.getTime())+", 开始时间="+WypDateTool.date2String(startCalendar.getTime())+", 结束时间="+WypDateTool.date2String(endCalendar.getTime())+", 显示天数="+sendDisplayNum);
			}
			
			adapter.calendarItemArray.clear();
			for(int i=0; i < sendDisplayNum; i++)
			{
				// Each cell gets its own clone, since startCalendar keeps advancing.
				YwCalendarItem calendarItem=new YwCalendarItem(getContext(), (Calendar)startCalendar.clone());
				{
					String selectionMapKey=WypDateTool.calendar2String(calendarItem.calendar, mSimpleDateFormat);
					calendarItem.setState(calendarItem.calendar.get(Calendar.YEAR) == currentYear && calendarItem.calendar.get(Calendar.MONTH) == currentMonth, selectionMap.isZq(selectionMapKey), selectionMap.getTodo(selectionMapKey));
					calendarItem.setDelegate(this);
				}
				adapter.calendarItemArray.add(calendarItem);
				
				startCalendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		if(v == leftHeadBtn)
		{
			mDisplayDate.add(Calendar.MONTH, -1);
			loadData(mDisplayDate, selectionMap);
		}
		else if(v == rightHeadBtn)
		{
			mDisplayDate.add(Calendar.MONTH, 1);
			loadData(mDisplayDate, selectionMap);
		}
	}
	
	// ================================================================
	// WypGroupViewDelegate
	// ================================================================
	@Override
	public void onClick_WypGroupView(WypGroupView wypGroupViewParam)
	{
		for(YwCalendarItem item : adapter.calendarItemArray)
		{
			if(item != (YwCalendarItem)wypGroupViewParam)
			{
				// The clicked cell is left as it is, and every other cell replays its stored
				// state.
				item.setNormal();
			}
		}
		
		if(delegate != null)
		{
			// newsArr is null when no model was added for the clicked date.
			ArrayList<NewsModel> newsArr=selectionMap.get(WypDateTool.calendar2String(((YwCalendarItem)wypGroupViewParam).calendar, mSimpleDateFormat));
			delegate.onClicked(((YwCalendarItem)wypGroupViewParam), newsArr);
		}
	}
	
	// ================================================================
	// YwCalendarViewDelegate
	// ================================================================
	/** 日历视图委托 */
	public interface YwCalendarViewDelegate
	{
		public void onClicked(YwCalendarItem itemParam, ArrayList<NewsModel> arrNewsModelsParam);
	}
}
