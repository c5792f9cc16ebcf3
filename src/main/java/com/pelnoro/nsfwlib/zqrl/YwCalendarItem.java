package com.pelnoro.nsfwlib.zqrl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.R;

import java.util.Calendar;

import wyp.library.tools.WypDateTool;
import wyp.library.tools.WypStringTool;
import wyp.library.ui.view.WypGroupView;

public class YwCalendarItem extends WypGroupView
{
	public final static String TAG=YwCalendarItem.class.getSimpleName();
	public Calendar calendar;
	public Button button;
	public TextView dayTextView;
	public TextView todoTextView;
	public boolean isDisplayMonth=true;
	public boolean isZq=false;
	public String todo;
	
	/**
	 * Today's date with the time cleared once when the class loads. setState compares each cell's
	 * calendar to it by exact instant, so cell calendars must also be at midnight.
	 */
	public static Calendar taday=Calendar.getInstance();
	static
	{
		WypDateTool.clearCalendarHMS(taday);
	}
	
	public YwCalendarItem(Context context, Calendar itemCalendar)
	{
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.yw_calendar_item, this, true);
		
		calendar=itemCalendar;
		
		button=(Button)findViewById(R.id.button);
		
		dayTextView=(TextView)findViewById(R.id.day_textview);
		
		todoTextView=(TextView)findViewById(R.id.todo_textview);
		
		dayTextView.setText(WypDateTool.date2String(calendar.getTime(), "d"));
		
		setState(true, false, null);
	}
	
	public void setState(boolean isDisplayMonthParam, boolean isZqParam, String todoParam)
	{
		{
			isDisplayMonth=isDisplayMonthParam;
			isZq=isZqParam;
		}
		{
			// Days outside the displayed month get the disabled color and lose all click and touch
			// listeners.
			if(isDisplayMonth == false)
			{
				dayTextView.setTextColor(NsfwApplication.share.getResources().getColor(R.color.yw_calendar_unenable_textcolor));
				
				button.setEnabled(false);
				button.setOnTouchListener(null);
				setOnTouchListener(null);
				
				button.setOnClickListener(null);
				setOnClickListener(null);
			}
			else
			{// 有效
				// For example, an in-month Sunday gets the Sunday color and a Wednesday gets the
				// default day color.
				switch(calendar.get(Calendar.DAY_OF_WEEK))
				{
					case Calendar.SUNDAY:
						// 定义周日
						dayTextView.setTextColor(getContext().getResources().getColor(R.color.yw_calendar_sunday_textcolor));
						break;
					case Calendar.SATURDAY:
						// 定义周六
						dayTextView.setTextColor(getContext().getResources().getColor(R.color.yw_calendar_saturday_textcolor));
						break;
					default:
						dayTextView.setTextColor(getContext().getResources().getColor(R.color.yw_calendar_day_textcolor));
						break;
				}
				{
					button.setEnabled(true);
					button.setOnTouchListener(this);
					setOnTouchListener(this);
					
					button.setOnClickListener(this);
					setOnClickListener(this);
				}
			}
		}
		{
			// 是否是今天
			if(calendar.compareTo(taday) == 0)
			{
				dayTextView.setBackgroundResource(R.drawable.yw_calendar_quan);
			}
			else
			{
				dayTextView.setBackgroundColor(0);
			}
		}
		{
			if(isZq)
			{
				button.setText("征");
				button.setBackgroundColor(getContext().getResources().getColor(R.color.yw_calendar_zq_bgcolor));
			}
			else
			{
				button.setText("");
				button.setBackgroundColor(getContext().getResources().getColor(R.color.yw_item_bg_color));
			}
		}
		{
			if(WypStringTool.isNotEmpty(todoParam))
			{
				todo=WypStringTool.trim(todoParam);
				
				todoTextView.setVisibility(View.VISIBLE);
				{
					todoTextView.setText(todo);
				}
				
				if(isDisplayMonth == false)
				{// 非本月但有待办时仍可点击
					button.setEnabled(true);
					button.setOnTouchListener(this);
					setOnTouchListener(this);
					
					button.setOnClickListener(this);
					setOnClickListener(this);
					
				todoTextView.setBackgroundColor(Color.rgb(224, 224, 224));
				}
			}
			else
			{
				todo=null;
				todoTextView.setVisibility(View.GONE);
				{
					todoTextView.setText("");
				}
			}
		}
	}
	
	@Override
	public void setHighlight(Object... argsObjects)
	{
		dayTextView.setTextColor(Color.WHITE);
		button.setBackgroundColor(getContext().getResources().getColor(R.color.yw_calendar_todo_bgcolor));
	}
	
	@Override
	public void setNormal(Object... argsObjects)
	{
		// Replays the stored state, which undoes the white text and background set by
		// setHighlight.
		setState(isDisplayMonth, isZq, todo);
	}
}
