/*
 * Holds the calendar cell views for a GridView. The owning calendar view fills calendarItemArray
 * and then calls notifyDataSetChanged, and each cell is handed back as its own row view.
 */
package com.pelnoro.nsfwlib.zqrl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class YwCalendarAdapter extends BaseAdapter
{
	public final static String TAG=YwCalendarAdapter.class.getSimpleName();
	/** 您需要显示的日历Item */
	public ArrayList<YwCalendarItem> calendarItemArray=new ArrayList<YwCalendarItem>();
	
	public SimpleDateFormat dateFormat=new SimpleDateFormat("yyyyMMdd");
	
	public YwCalendarAdapter(Context context)
	{
		super();
	}
	
	@Override
	public int getCount()
	{
		return calendarItemArray.size();
	}
	
	@Override
	public YwCalendarItem getItem(int position)
	{
		return calendarItemArray.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Items are already views, so the stored cell is returned directly and convertView is
		// never reused.
		return getItem(position);
	}
}
