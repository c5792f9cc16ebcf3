package com.pelnoro.nsfw.model;

/**
 * 欠税公告Model (get_news 300101, qsgg_list)
 */
public class QSGGModel {

	public int id;// 公告ID (aid)
	public QSGGDetailedModel content;// 欠税详细信息
	public String createtime;// 创建时间
	public int ischeck;// 审核状态
	public int type;// 公告类型
	public String finalupdatetime;// 最后更新时间
	public String swjgdm;// 税务机关代码
	public String remark;// 说明
	public boolean isRead;// 是否已读

	public int getId() {
		return id;
	}

	public QSGGDetailedModel getContent() {
		return content;
	}

	public int getType() {
		return type;
	}

	public String getRemark() {
		return remark;
	}
}
