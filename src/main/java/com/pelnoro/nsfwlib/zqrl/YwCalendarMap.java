/*
 * Groups news models by their date under yyyyMMdd keys and answers two per-day questions for the
 * calendar: whether any entry has type "1", and a comma-joined list of the other entries' titles.
 * Models added with addNewsModel show on their date once the calendar loads this map.
 */
package com.pelnoro.nsfwlib.zqrl;

import com.pelnoro.nsfwlib.model.NewsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import wyp.library.tools.WypDateTool;
import wyp.library.tools.WypLog;
import wyp.library.tools.WypStringTool;

public class YwCalendarMap extends HashMap<String, ArrayList<NewsModel>>
{
	public final static String TAG=YwCalendarMap.class.getSimpleName();
	
	private static final long	serialVersionUID=-8993195607595920896L;
	private SimpleDateFormat	mSimpleDateFormat=new SimpleDateFormat("yyyyMMdd");
	
	public void addNewsModel(NewsModel modelParam)
	{
		String key=null;
		{
			key=WypDateTool.calendar2String(modelParam.time, mSimpleDateFormat);
			WypLog.e(TAG, "---------->"+key);
		}
		// The list is created lazily, so a date key exists only after at least one model has been
		// added for it.
		ArrayList<NewsModel> arr=get(key);
		if(arr == null)
		{
			arr=new ArrayList<NewsModel>();
			put(key, arr);
		}
		arr.add(modelParam);
	}
	
	public boolean isZq(String keyParam)
	{
		ArrayList<NewsModel> arr=get(keyParam);
		if(arr != null)
		{
			boolean returnZq=false;
			for(NewsModel newsModel : arr)
			{
				// An empty type counts as no type, and the first model with type "1" ends the scan
				// with true.
				String type=WypStringTool.isNotEmpty(newsModel.type) ? newsModel.type : null;
				returnZq="1".equals(type);
				
				if(returnZq == true)
				{
					break;
				}
			}
			return returnZq;
		}
		else
		{
			return false;
		}
	}
	
	public String getTodo(String keyParam)
	{
		String returnTodo=null;
		ArrayList<NewsModel> arr=get(keyParam);
		if(arr != null)
		{
			ArrayList<String> todoArr=new ArrayList<String>();
			for(NewsModel newsModel : arr)
			{
				String string=null;
				{
					// Skips models with an empty title and those with type "1". For example,
					// titles " A " (type 2), "B" (type 1) and "" yield "A".
					if(WypStringTool.isEmpty(newsModel.title) == false)
					{
						if("1".equals(WypStringTool.isNotEmpty(newsModel.type) ? newsModel.type : null))
						{
							continue;
						}
					}
					else
					{
						continue;
					}
					{
						string=newsModel.title;
					}
				}
				{
					todoArr.add(WypStringTool.trim(string));
				}
			}
			if(todoArr.isEmpty() == false)
			{
				StringBuilder sb=new StringBuilder();
				int size=todoArr.size();
				for(int i=0; i < size; i++)
				{
					sb.append(todoArr.get(i));
					if(i < size - 1)
					{
						sb.append(",");
					}
				}
				
				returnTodo=sb.toString();
				WypLog.e(TAG, "---------->"+returnTodo);
			}
		}
		// Null when the date has no list or when no model qualified.
		return returnTodo;
	}
}
