/*
 * Shows a yes/no question as a toggle. Each button click flips isCheck and swaps the image between
 * the right and wrong drawables, and getValue reports the current state. A cell starts unchecked
 * and shows the wrong drawable.
 */
package com.pelnoro.nsfw.fx.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.QuestionModel;

public class WjdcCellThree extends RelativeLayout implements View.OnClickListener {
	private TextView titleTv;
	private QuestionModel mQuestion;
	private Button switchBtn;
	private ImageView switchImg;
	/**
	 * Boxed, but only ever set to true or false, so the unboxing in getValue never meets null.
	 */
	private Boolean isCheck = false;

	public WjdcCellThree(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initSetup();
	}

	public WjdcCellThree(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.initSetup();
	}

	public WjdcCellThree(Context context, QuestionModel questions) {
		super(context);
		this.mQuestion = questions;

		this.initSetup();
	}

	private void initSetup() {
		LayoutInflater.from(this.getContext()).inflate(
				R.layout.wjdc_list_cell_four, this, true);
		titleTv = (TextView) super.findViewById(R.id.first_tv);
		switchBtn = (Button) super.findViewById(R.id.btn);
		switchImg = (ImageView) super.findViewById(R.id.switch_image);
		// Inflated from XML, the cell has no question to show.
		if (mQuestion == null) {
			return;
		}
		titleTv.setText(mQuestion.quesTitle);
		switchBtn.setOnClickListener(this);
		// Sets the starting image to match isCheck being false.
		switchImg.setBackgroundResource(R.drawable.wrong);
	}

	@Override
	public void onClick(View v) {
		// Two clicks return to the starting state: false to true shows the right drawable, and
		// true to false shows the wrong one.
		if (!isCheck) {
			isCheck = true;
			switchImg.setBackgroundResource(R.drawable.right);
		} else {
			isCheck = false;
			switchImg.setBackgroundResource(R.drawable.wrong);
		}
	}

	public boolean getValue() {
		return isCheck;
	}

	public QuestionModel getQuestion() {
		return mQuestion;
	}
}
