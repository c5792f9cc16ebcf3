package com.pelnoro.nsfw.fx.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.WjdcModel;

/**
 * 用于显示问卷基本信息.
 * 
 */
public class WjdcCellQuesDetail extends RelativeLayout {
	private TextView titleTv, contentTv;
	private WjdcModel wjdcModel;

	/**
	 * the default one.
	 * 
	 * @param context
	 */
	public WjdcCellQuesDetail(Context context, WjdcModel model) {
		super(context);
		// Must be set before initSetup, which reads wjContent.
		this.wjdcModel = model;
		this.initSetup();
	}

	/**
	 * the default one.
	 * 
	 * @param context
	 * @param attrs
	 */
	public WjdcCellQuesDetail(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initSetup();
	}

	/**
	 * the default one.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public WjdcCellQuesDetail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.initSetup();
	}

	/**
	 * setup the UI.
	 */
	private void initSetup() {
		// Only the content view is filled here, with the questionnaire's wjContent.
		LayoutInflater.from(this.getContext()).inflate(R.layout.wjdc_cell_one,
				this, true);

		titleTv = (TextView) this.findViewById(R.id.question_detail_tv);
		contentTv = (TextView) this.findViewById(R.id.detail_content_tv);
		// Inflated from XML, the cell has no questionnaire to show.
		if (wjdcModel == null) {
			return;
		}
		contentTv.setText(wjdcModel.wjContent);
	}

}
