/*
 * Shows a question whose answer is typed on a separate screen. Clicking the button opens
 * WjdcAdviseFragment with this cell's Handler. That fragment posts the trimmed text back as a
 * message with what 0, and handleMessage stores and shows it. getValue then returns it, and until
 * a reply arrives the answer is null.
 */
package com.pelnoro.nsfw.fx.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.model.QuestionModel;
import com.pelnoro.nsfwlib.base.BaseActivity;

public class WjdcCellFour extends RelativeLayout implements View.OnClickListener,
		Handler.Callback {
	private TextView titleTv, answerTv;
	public QuestionModel mQuestion;
	private Button answerBtn;
	private Activity context;
	private String mAnswer;
	/**
	 * Bound to this cell as its callback, so replies from the answer screen land in handleMessage
	 * on the thread that built the cell.
	 */
	private Handler mHand = new Handler(this);

	public WjdcCellFour(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.initSetup();
	}

	public WjdcCellFour(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.initSetup();
	}

	public WjdcCellFour(Context context, QuestionModel questions) {
		super(context);
		this.context = (Activity) context;
		this.mQuestion = questions;

		this.initSetup();
	}

	private void initSetup() {
		LayoutInflater.from(this.getContext()).inflate(
				R.layout.wjdc_list_cell_three, this, true);
		titleTv = (TextView) super.findViewById(R.id.first_tv);
		answerTv = (TextView) super.findViewById(R.id.second_tv);
		answerBtn = (Button) super.findViewById(R.id.btn);
		// Inflated from XML, the cell has no question to show.
		if (mQuestion == null) {
			return;
		}
		titleTv.setText(mQuestion.quesTitle);
		// The listener is attached only here, after the third constructor has set context and
		// mQuestion, so onClick runs only with both of them set.
		answerBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		WjdcAdviseFragment fragment = new WjdcAdviseFragment(mHand);
		fragment.setNavTitle(mQuestion.quesTitle);
		context.startActivity(BaseActivity.instance(getContext(), fragment));
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 0) {
			mAnswer = msg.obj.toString();
			answerTv.setText(mAnswer);
		}
		// Returns true for every message, so none falls through to the Handler's own
		// handleMessage.
		return true;
	}

	public String getValue() {
		return mAnswer;
	}

	public QuestionModel getQuestion() {
		return mQuestion;
	}
}
