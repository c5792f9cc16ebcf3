/*
 * Exposes an article's id, title and content through getters only.
 */
package com.pelnoro.nsfw.fx.old;

/**
 * 文章信息
 */
public class ArticleInfoBean {

	private String id;// 文章ID
	private String title;// 标题
	private String content;// 内容

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
