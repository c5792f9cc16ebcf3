/*
 * Converts between strings, Date and Calendar values, falling back to the pattern yyyyMMdd
 * HH:mm:ss when no usable pattern is given. The string and Date converters share one static
 * formatter for that default. Parse and format errors are logged and turn into a null result
 * instead of an exception.
 */
package wyp.library.tools;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算工具类
 * 
 * 
 */
public class WypDateTool {

	public static final String TAG = WypDateTool.class.getSimpleName();

	/** 默认的日期时间格式 **/
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

	/**
	 * 将String类型转为Date类型
	 * 
	 * @param _str
	 * @param _format
	 * @return
	 */
	public static Date string2Date(String _str, String _format) {
		Date _returnDate = null;
		try {
			SimpleDateFormat _dateFormat = null;
			// A format that WypStringTool.isEmpty rejects selects the shared default formatter;
			// that covers null, blank, and the text null or undefined in any case.
			if (WypStringTool.isEmpty(_format)) {
				_dateFormat = dateFormat;
			} else {
				_dateFormat = new SimpleDateFormat(_format);
			}
			// Null input or text that doesn't fit the pattern throws inside the try, so the method
			// logs and returns null.
			_returnDate = _dateFormat.parse(_str);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "时间类型转换失败------->" + _str);
		}
		return _returnDate;
	}

	/**
	 * 将String类型转为Date类型
	 * 
	 * @param _str
	 * @return
	 */
	public static Date string2Date(String _str) {
		return string2Date(_str, null);
	}

	/**
	 * 将Date类型转为String类型
	 * 
	 * @param _date
	 * @param _format
	 * @return
	 */
	public static String date2String(Date _date, String _format) {
		String _returnStr = null;
		try {
			SimpleDateFormat _dateFormat = null;
			if (WypStringTool.isEmpty(_format)) {
				_dateFormat = dateFormat;
			} else {
				_dateFormat = new SimpleDateFormat(_format);
			}
			// Formatting a null Date throws, and the catch turns that into a null return.
			_returnStr = _dateFormat.format(_date);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "时间类型转换失败------->" + _date);
		}
		return _returnStr;
	}

	/**
	 * 将Date类型转为String类型
	 * 
	 * @param _date
	 * @return
	 */
	public static String date2String(Date _date) {
		return date2String(_date, null);
	}

	/**
	 * 将Calender对象转换为几个整数组成的数组
	 * 
	 * @param __calendar
	 *            需要转换的对象
	 * @return 顺序为：年、月（0基数）、日、时、分、秒
	 */
	public static int[] resolveCalendar(Calendar __calendar) {
		// The month comes straight from Calendar, so January is 0, and the hour is on a 0-23
		// scale.
		return new int[] { __calendar.get(Calendar.YEAR), __calendar.get(Calendar.MONTH), __calendar.get(Calendar.DATE), __calendar.get(Calendar.HOUR_OF_DAY),
				__calendar.get(Calendar.MINUTE), __calendar.get(Calendar.SECOND) };
	}

	/**
	 * 将Calendar对象转换为String
	 * 
	 * @param __calendar
	 * @param __format
	 * @return
	 */
	public static String calendar2String(Calendar __calendar, SimpleDateFormat __format) {
		return __format.format(__calendar.getTime());
	}

	/**
	 * 将Calender时分秒的值清空
	 * 
	 * @param __calendar
	 */
	public static void clearCalendarHMS(Calendar __calendar) {
		// 读取毫秒值以促使Calendar重新计算各字段
		__calendar.getTimeInMillis();
		__calendar.set(Calendar.HOUR_OF_DAY, 0);
		__calendar.set(Calendar.MINUTE, 0);
		__calendar.set(Calendar.SECOND, 0);
		__calendar.set(Calendar.MILLISECOND, 0);
		// Reading the time again resolves the zeroed fields at once, so the calendar now holds
		// midnight of the same day.
		__calendar.getTimeInMillis();
	}

}
