/*
 * Pairs one category with its news items; the list starts empty rather than null.
 */
package com.pelnoro.nsfwlib.model;

import java.util.ArrayList;

/**
 * 分类和分类下的新闻列表
 */
public class CategoryNews {
	public CategoryModel category;
	public ArrayList<NewsModel> newsArray = new ArrayList<NewsModel>();
}
