/*
 * Renders a single-choice question as one RadioButton per option and records the chosen option's
 * value. While adding the buttons, initSetup fills optionValues, mapping each option label to its
 * value. Later, the group's listener maps the checked button's label back through that map into
 * value, which getValue returns. Before any choice is made, value is null.
 */
package com.pelnoro.nsfw.fx.business;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.QuestionModel;

import java.util.HashMap;
import java.util.Map;

public class WjdcCellOne extends RelativeLayout {
	private TextView titleTv;
	private QuestionModel mQuestion;
	private RadioGroup radioGroup;
	/**
	 * Keyed by option text, so two options with the same label share one entry and the later value
	 * wins.
	 */
	Map<String, Object> optionValues = new HashMap<String, Object>();
	private String value;

	public WjdcCellOne(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initSetup();
	}

	public WjdcCellOne(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.initSetup();
	}

	public WjdcCellOne(Context context, QuestionModel questions) {
		super(context);
		this.mQuestion = questions;

		this.initSetup();
	}

	private void initSetup() {
		LayoutInflater.from(this.getContext()).inflate(
				R.layout.wjdc_list_cell_one, this, true);
		titleTv = (TextView) super.findViewById(R.id.radio_question_tv);
		radioGroup = (RadioGroup) super.findViewById(R.id.radioGroup1);
		// Inflated from XML, the cell has no question to show.
		if (mQuestion == null) {
			return;
		}
		titleTv.setText(mQuestion.quesTitle);
		for (int i = 0; i < mQuestion.queOption.size(); i++) {
			optionValues.put(mQuestion.queOption.get(i).text,
					mQuestion.queOption.get(i).value);
			RadioButton radioButton = new RadioButton(getContext());
			radioButton.setText(mQuestion.queOption.get(i).text);
			radioGroup.addView(radioButton);
			// A plain View follows each button, so the group holds two children per option; for
			// example, three options give six children.
			radioGroup.addView(new View(getContext()));
		}

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Resolves the checked button, then maps its label back through optionValues to the
				// option value.
				int radioButtonId = group.getCheckedRadioButtonId();
				RadioButton mRb = (RadioButton) WjdcCellOne.this
						.findViewById(radioButtonId);
				// Looked up by label rather than by position, so the stored value is the option's
				// value field rendered as a string.
				value = optionValues.get(mRb.getText()).toString();

			}
		});
	}

	public String getValue() {
		String s = " ";
		try {
			s = value;
			return s;
		} catch (Exception e) {
			return s;
		}

	}

	public QuestionModel getQuestion() {
		return mQuestion;
	}

}
