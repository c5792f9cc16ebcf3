/*
 * Draws a month as 42 cells that start on the Sunday on or before the 1st, colouring days by month
 * and circling current-month days listed in dateList. initCells turns mMonth and the view size
 * into Cell objects. onDraw paints the highlight drawable and then each cell. onTouchEvent
 * hit-tests the cells when the finger lifts, records a chosen current-month date and tells the
 * listener. previousMonth and nextMonth move mMonth, clear the choice and rebuild the cells.
 */
package com.pelnoro.nsfw.fx.business;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.CalendarModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 办税日历: 一个月6行7列 (周日起), 上月的日期灰色, 下月的浅灰, 征期日 (dateList, yyyy-MM-dd) 画圆底;
 * 点中的一天由 getmDecoraClick() 标出
 */
public class CalendarView extends View {

	public interface OnCellTouchListener {
		void onTouch(Cell cell);
	}

	private static final int ROWS = 6;
	private static final int COLUMNS = 7;

	/** 征期数据 */
	public List<CalendarModel> models = new ArrayList<CalendarModel>();
	/** 征期日期 yyyy-MM-dd */
	public List<String> dateList = new ArrayList<String>();

	private Calendar mMonth;
	private Cell[] mCells = new Cell[0];
	/**
	 * Starts with empty bounds, so nothing is drawn until a caller positions it through
	 * getmDecoraClick().
	 */
	private Drawable mDecoraClick;
	private String mDate;
	private OnCellTouchListener mOnCellTouchListener;
	private float mTextSize;
	private int mCellHeight;

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMonth = Calendar.getInstance();
		mMonth.set(Calendar.DAY_OF_MONTH, 1);
		mDecoraClick = getResources().getDrawable(R.drawable.draw_carlendar_click);
		mDecoraClick.setBounds(0, 0, 0, 0);
		mTextSize = getResources().getDimension(R.dimen.calendar_cell_textsize);
		mCellHeight = getResources().getDimensionPixelSize(R.dimen.calendar_cell_height);
		// Before layout the width is 0, so these cells have zero-width bounds until onSizeChanged
		// rebuilds them.
		initCells();
	}

	public void setOnCellTouchListener(OnCellTouchListener listener) {
		mOnCellTouchListener = listener;
	}

	public int getYear() {
		return mMonth.get(Calendar.YEAR);
	}

	/** 0 起的月份 */
	public int getMonth() {
		return mMonth.get(Calendar.MONTH);
	}

	public void previousMonth() {
		mMonth.add(Calendar.MONTH, -1);
		changeMonth();
	}

	public void nextMonth() {
		mMonth.add(Calendar.MONTH, 1);
		changeMonth();
	}

	private void changeMonth() {
		mDate = null;
		mDecoraClick.setBounds(0, 0, 0, 0);
		initCells();
		invalidate();
	}

	/** 点中的日期 yyyy-MM-dd, 未点时为 null */
	public String getDate() {
		return mDate;
	}

	public Drawable getmDecoraClick() {
		return mDecoraClick;
	}

	/** 按当前月份和尺寸重建各格 */
	public void initCells() {
		int width = getWidth();
		int height = getHeight() > 0 ? getHeight() : mCellHeight * ROWS;
		Calendar day = (Calendar) mMonth.clone();
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. If the 1st is a Wednesday (4), the
		// grid starts 3 days earlier; if it is a Sunday, the first row begins with the 1st.
		day.add(Calendar.DAY_OF_MONTH, 1 - mMonth.get(Calendar.DAY_OF_WEEK));
		mCells = new Cell[ROWS * COLUMNS];
		for (int i = 0; i < mCells.length; i++) {
			int offset = compare(day, mMonth);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(mTextSize);
			Paint markPaint = null;
			if (offset < 0) {
				paint.setColor(Color.GRAY);
			} else if (offset > 0) {
				paint.setColor(Color.LTGRAY);
			} else if (dateList != null && dateList.contains(format(day))) {
				paint.setColor(getResources().getColor(R.color.yw_calendar_zq_textcolor));
				markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				markPaint.setColor(getResources().getColor(R.color.yw_calendar_zq_bgcolor));
			} else {
				paint.setColor(getResources().getColor(R.color.calendar_cell_present_month_text_color));
			}
			int column = i % COLUMNS;
			int row = i / COLUMNS;
			// Integer division keeps neighbouring cells edge to edge: at width 700, column 3 spans
			// x 300 to 400.
			Rect bound = new Rect(column * width / COLUMNS, row * height / ROWS, (column + 1) * width / COLUMNS,
					(row + 1) * height / ROWS);
			mCells[i] = new Cell(day.get(Calendar.DAY_OF_MONTH), bound, paint, markPaint);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	/** 负数: day 在 month 之前的月; 0: 同月; 正数: 之后的月 */
	private static int compare(Calendar day, Calendar month) {
		// Counts months on a single scale: December of year Y against January of Y+1 gives
		// (12Y+11) − (12Y+12) = −1.
		return (day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH))
				- (month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH));
	}

	private static String format(Calendar day) {
		// Calendar months start at 0, hence the +1; Locale.US keeps the digits ASCII so the text
		// matches the dateList entries.
		return String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR),
				day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The height asks for six cell heights; resolveSize takes the parent's size for EXACTLY
		// and the smaller of the two for AT_MOST.
		setMeasuredDimension(width, resolveSize(mCellHeight * ROWS, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initCells();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mDecoraClick.draw(canvas);
		for (Cell cell : mCells) {
			cell.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (Cell cell : mCells) {
				if (cell.hitTest((int) event.getX(), (int) event.getY())) {
					int color = cell.getmPaint().getColor();
					// Other-month cells are told apart by their grey paint; tapping one leaves
					// mDate as it was but still reaches the listener.
					if (color != Color.GRAY && color != Color.LTGRAY) {
						Calendar day = (Calendar) mMonth.clone();
						day.set(Calendar.DAY_OF_MONTH, cell.getDayOfMonth());
						mDate = format(day);
					}
					if (mOnCellTouchListener != null) {
						mOnCellTouchListener.onTouch(cell);
					}
					break;
				}
			}
		}
		// Returning true for every event, ACTION_DOWN included, is what lets the view receive the
		// later ACTION_UP.
		return true;
	}
}
