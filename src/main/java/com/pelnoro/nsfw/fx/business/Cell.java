/*
 * Holds one calendar day's rectangle, number and paints; it draws the number centred with an
 * optional circle behind it and answers hit tests.
 */
package com.pelnoro.nsfw.fx.business;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 日历中的一天: 位置, 日期, 画笔 (颜色区分上月/本月/下月); 征期日画圆底
 */
public class Cell {
	private Rect mBound;
	private int mDayOfMonth;
	private Paint mPaint;
	private Paint mMarkPaint;

	public Cell(int dayOfMonth, Rect bound, Paint paint, Paint markPaint) {
		mDayOfMonth = dayOfMonth;
		mBound = bound;
		mPaint = paint;
		mMarkPaint = markPaint;
	}

	public Paint getmPaint() {
		return mPaint;
	}

	public int getDayOfMonth() {
		return mDayOfMonth;
	}

	public Rect getBound() {
		return mBound;
	}

	/** 点(x, y)是否落在本格内 */
	public boolean hitTest(int x, int y) {
		return mBound.contains(x, y);
	}

	public void draw(Canvas canvas) {
		if (mMarkPaint != null) {
			// The radius is 0.4 of the shorter side, so a 100×80 cell gets a 32-pixel circle.
			canvas.drawCircle(mBound.exactCenterX(), mBound.exactCenterY(),
					Math.min(mBound.width(), mBound.height()) * 0.4f, mMarkPaint);
		}
		// ascent is negative, so this centres the glyphs vertically: ascent −30 and descent 8 put
		// the baseline 11 below the centre.
		float y = mBound.exactCenterY() - (mPaint.ascent() + mPaint.descent()) / 2;
		canvas.drawText(String.valueOf(mDayOfMonth), mBound.exactCenterX(), y, mPaint);
	}
}
