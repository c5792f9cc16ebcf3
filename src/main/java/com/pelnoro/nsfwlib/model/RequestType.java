package com.pelnoro.nsfwlib.model;

/**
 * Pairs ending _1 and _2 share the same label; only the name tells them apart. Reordering changes
 * ordinal() and values() order.
 */
public enum RequestType {
	get_zjyy_list_1, // 获取最近预约列表
	get_zjyy_list_2, // 获取最近预约列表
	get_bszn_list_1, // 获取办税指南列表
	get_bszn_list_2, // 获取办税指南列表
	get_bszn_type_1, //办税指南 分类列表
	get_zcfg_list_1, // 政策法规-最新政策
	get_zcfg_list_2, // 政策法规-最新政策
	get_zcfg_list_201_1, // 新闻详情页
	get_zcfg_list_201_2, // 新闻详情页
	get_zcfg_list_25_1, // 法规
	get_zcfg_list_25_2, // 法规
	get_zcfg_list_26_1, // 政策
	get_zcfg_list_26_2, // 政策
	get_zcfg_title_list_24_1, // 政策法规-权威专家
	get_zcfg_title_list_24_2, // 政策法规-权威专家
	get_zcfg_title_list_25_1, // 政策法规-法规
	get_zcfg_title_list_25_2, // 政策法规-法规
	get_zcfg_title_list_26_1, // 政策法规-政策文件
	get_zcfg_title_list_26_2, // 政策法规-政策文件
	get_tzgg_list, // 通知公告
	get_jgyl_list, // 机构亮录
	get_whdw_list, // 维护单位
	get_qybh_list, // 企业办税
	get_swgg_list_1, // 税务公告
	get_bszn_title_list_1, // 根据一级问题获取二级问题列表
	get_bszn_title_list_2, // 根据一级问题获取二级问题列表
	get_zcfg_list_110_1, // 根据一级问题获取结果列表
	get_ywzt_type_1, // 获取业务状态列表
	get_bszn_type, // 办税指南问题分类
	get_gtqd_list, // 管道气单
	rdwt_type, // 热点问题类型
	get_sz_list, // 获取税种列表
	sz_mx_list, // 税种明细列表

	get_bsznType_list;
}
