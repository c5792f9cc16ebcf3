/*
 * Holds one feedback record: a description, a creation time, an advice id and a list of
 * FeedbackItemModel replies. Only the advice id getter adds logic.
 */
package com.pelnoro.nsfw.model;

import android.text.TextUtils;

import java.util.List;

public class FeedbackInfoModel {
	private String wtms;
	private String createTime;
	private List<FeedbackItemModel> revertMessage;
	private String adviceId;

	public String getWtms() {
		return wtms;
	}

	public void setWtms(String wtms) {
		this.wtms = wtms;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returns the stored list reference itself, which may be null if it was never set.
	 */
	public List<FeedbackItemModel> getRevertMessage() {
		return revertMessage;
	}

	public void setRevertMessage(List<FeedbackItemModel> revertMessage) {
		this.revertMessage = revertMessage;
	}

	/**
	 * Null or empty adviceId is replaced by "" and written back to the field, so callers never
	 * receive null from this getter.
	 */
	public String getAdviceId() {
		if (TextUtils.isEmpty(adviceId)) {
			adviceId = "";
		}
		return adviceId;
	}

	public void setAdviceId(String adviceId) {
		this.adviceId = adviceId;
	}

}
