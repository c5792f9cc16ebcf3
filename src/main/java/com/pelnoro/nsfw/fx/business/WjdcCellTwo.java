/*
 * Shows a multiple-choice question as one CheckBox per option and returns the values of the ticked
 * ones. initSetup keeps the boxes in mListCheck in option order and fills optionValues from label
 * to value. getValue walks the options by index and pairs each one with the box at the same index.
 * It then maps each ticked box's label to its value.
 */
package com.pelnoro.nsfw.fx.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.QuestionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WjdcCellTwo extends RelativeLayout {
	private TextView titleTv;
	private QuestionModel mQuestion;
	private LinearLayout mCheckBoxLayout;
	private List<String> mList;
	private List<CheckBox> mListCheck = new ArrayList<CheckBox>();
	/**
	 * Keyed by option text, so options that share a label resolve to the same value, the one put
	 * last.
	 */
	Map<String, Object> optionValues = new HashMap<String, Object>();

	public WjdcCellTwo(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initSetup();
	}

	public WjdcCellTwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.initSetup();
	}

	public WjdcCellTwo(Context context, QuestionModel questions) {
		super(context);
		this.mQuestion = questions;

		this.initSetup();
	}

	private void initSetup() {
		LayoutInflater.from(this.getContext()).inflate(
				R.layout.wjdc_list_cell_two, this, true);
		titleTv = (TextView) super.findViewById(R.id.checkbox_question_tv);
		mCheckBoxLayout = (LinearLayout) super.findViewById(R.id.checkbox_add);

		// Inflated from XML, the cell has no question to show.
		if (mQuestion == null) {
			return;
		}
		titleTv.setText(mQuestion.quesTitle);
		for (int i = 0; i < mQuestion.queOption.size(); i++) {
			CheckBox mCheck = new CheckBox(getContext());
			mListCheck.add(mCheck);
			optionValues.put(mQuestion.queOption.get(i).text,
					mQuestion.queOption.get(i).value);
			mCheck.setText(mQuestion.queOption.get(i).text);
			// Recreated on every pass, so after the loop a single empty list remains for getValue
			// to refill.
			mList = new ArrayList<String>();
			mCheckBoxLayout.addView(mCheck);
		}
	}

	public List<String> getValue() {
		// Reuses one list: each call clears and refills it, so a list returned earlier changes
		// too. With options A, B and C and only C ticked, it holds C's value alone.
		mList.clear();
		try {
			for (int i = 0; i < mQuestion.queOption.size(); i++) {
				if (mListCheck.get(i).isChecked()) {
					String value = optionValues.get(
							mListCheck.get(i).getText().toString()).toString();
					mList.add(value);
				}
			}
			return mList;
		} catch (Exception e) {
			return new ArrayList<String>();
		}
	}

	public QuestionModel getQuestion() {
		return mQuestion;
	}

}
