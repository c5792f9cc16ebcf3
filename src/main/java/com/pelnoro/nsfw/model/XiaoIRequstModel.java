/*
 * Carries the single question text sent to the smart customer-service assistant.
 */
package com.pelnoro.nsfw.model;

/** 智能客服提问 */
public class XiaoIRequstModel {
	private String question;// 问题

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

}
