/*
 * A category record built on YwCnoModel that adds a public display name and a Calendar time.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.cno.YwCnoModel;

import java.util.Calendar;

/**
 * 分类信息
 */
public class CategoryModel extends YwCnoModel {
	private static final long serialVersionUID = 3581727905410243601L;
	/** 名称 */
	public String name;
	/** 时间 */
	public Calendar time;
}
