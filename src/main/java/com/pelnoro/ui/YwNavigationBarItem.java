/*
 * Extends ImageButton to draw an optional text label centred over the button's own content.
 * setText stores the label, setTextStyle sets colour and size, and both trigger a redraw. The
 * paint and the text position are rebuilt on every layout and every style change, because the
 * position depends on the view's current size.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import wyp.library.tools.WypStringTool;

public class YwNavigationBarItem extends ImageButton {

	public static final String TAG = YwNavigationBarItem.class.getSimpleName();
	private static final int INVALID_VALUE = Integer.MIN_VALUE;
	
	// 文字颜色
	private int mTextView_Color = Color.BLACK;
	// 文字大小
	private float mTextView_Size = 20;
	// 文字位置X
	private float mTextView_X;
	// 文字位置Y
	private float mTextView_Y;
	// 控件宽,高
	private int mViewWidth;
	private int mViewHeight;
	// 画笔
	private Paint mTextView_Paint;
	// item Text
	private String mTextView_Text = null;

	// -----------------------------------------------------------------------------------------------------
	public YwNavigationBarItem(Context context) {
		super(context);
		this.initSubviews(context, null, INVALID_VALUE);
	}

	public YwNavigationBarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initSubviews(context, attrs, INVALID_VALUE);
	}

	public YwNavigationBarItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.initSubviews(context, attrs, defStyle);
	}

	// -----------------------------------------------------------------------------------------------------
	public void setText(String text) {
		if (WypStringTool.isNotEmpty(text)) {
			mTextView_Text = text;
		}else {
			mTextView_Text = null;
		}
		super.invalidate();
	}
	
	public void setTextStyle(int textColor ,  float textSize) {
		this.mTextView_Color = textColor;
		// Zero or negative sizes, including the INVALID_VALUE that YwNavigationBar passes for an
		// unset size, keep the previous size.
		if (textSize > 0) {
			this.mTextView_Size = textSize;
		}
		this.__initTextPaint();
		super.invalidate();

	}

	// -----------------------------------------------------------------------------------------------------
	private void initSubviews(Context context, AttributeSet attrs, int defStyle) {
		
	}

	private void __initTextPaint() {
		this.mTextView_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.mTextView_Paint.setColor(this.mTextView_Color);
		this.mTextView_Paint.setTextAlign(Paint.Align.CENTER);  
		this.mTextView_Paint.setTextSize(mTextView_Size);
		Paint.FontMetrics fontMetrics = this.mTextView_Paint.getFontMetrics(); 
		// 文字在控件内垂直居中
		mTextView_Y = (this.mViewHeight/2) - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top)/2;
		// With centre alignment the x coordinate marks the middle of the text, not its left edge.
		mTextView_X = this.mViewWidth / 2;
	}

	// -----------------------------------------------------------------------------------------------------

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Before the first layout both sizes are zero, so a paint built earlier by setTextStyle
		// would place the text near the corner; this rebuild uses the real size.
		this.mViewHeight = this.getHeight();
		this.mViewWidth = this.getWidth();
		this.__initTextPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The label is drawn after the ImageButton's own drawing, so it appears on top of the
		// image.
		super.onDraw(canvas);
		if (WypStringTool.isNotEmpty(this.mTextView_Text)) {
			canvas.drawText(this.mTextView_Text, this.mTextView_X, this.mTextView_Y,
					this.mTextView_Paint);
		}
	}

}
