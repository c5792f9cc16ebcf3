/*
 * Pairs a chosen consultation question with its 1-based number for continuing that consultation;
 * both values are fixed at construction.
 */
package com.pelnoro.nsfw.model;

/**
 * 继续咨询：所选问题及其序号
 */
public class FeedbackGoOnModel {

	private FeedbackInfoModel bean;// 所选问题
	private int position;// 序号（从1开始）

	public FeedbackGoOnModel(FeedbackInfoModel bean, int position) {
		this.bean = bean;
		this.position = position;
	}

	public FeedbackInfoModel getBean() {
		return bean;
	}

	public int getPosition() {
		return position;
	}
}
