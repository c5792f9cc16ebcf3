/*
 * Holds one reply or follow-up in an advice thread: author, text and creation time, all strings.
 * The class has no setters, so its values are fixed once it is built.
 */
package com.pelnoro.nsfw.model;

/**
 * 建议与咨询的一条回复或追问 (initAllAdvice revertMessage)
 */
public class FeedbackItemModel {

	private String author;// 回复人（税务机关或咨询人）
	private String content;// 内容
	private String createTime;// 时间

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}
}
