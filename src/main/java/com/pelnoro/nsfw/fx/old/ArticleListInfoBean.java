/*
 * One page of articles plus the total count, which is kept as a String.
 */
package com.pelnoro.nsfw.fx.old;

import java.util.List;

/**
 * 文章列表（一页）
 */
public class ArticleListInfoBean {

	private String count;// 总条数
	private List<ArticleInfoBean> pagecontent;// 本页文章

	public String getCount() {
		return count;
	}

	public List<ArticleInfoBean> getPagecontent() {
		return pagecontent;
	}
}
