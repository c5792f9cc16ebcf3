/*
 * Serializable tax notice with a title, content and publish date; the three-argument constructor
 * takes title, date and content in that order.
 */
package com.pelnoro.nsfwlib.model;

/**
 * 涉税通知
 */
public class Sstz extends BaseModel {
	public Sstz(String title, String fbrq, String content) {
		super();
		this.title = title;
		this.fbrq = fbrq;
		this.content = content;
	}

	public Sstz() {
		super();
	}

	private static final long serialVersionUID = 5386053127597392473L;
	/** 涉税通知标题 */
	public String title;

	/** 涉税通知内容 */
	public String content;

	/** 发布日期 */
	public String fbrq;
}
