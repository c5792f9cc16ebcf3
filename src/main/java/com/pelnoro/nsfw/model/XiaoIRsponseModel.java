/*
 * Holds one smart-assistant answer: its type, text, node and module ids, similarity and related
 * questions. Only content and relatedQuestions can be read back; the other fields have setters
 * only. relatedQuestions stays null until it is set, so readers must check for null.
 */
package com.pelnoro.nsfw.model;

import java.util.ArrayList;

/** 智能客服回答 */
public class XiaoIRsponseModel {
	private int type;// 回答类型
	private String content;// 回答内容
	private String nodeId;
	private String moduleId;
	private String similarity;// 相似度
	private ArrayList<String> relatedQuestions;// 相关问题

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public void setSimilarity(String similarity) {
		this.similarity = similarity;
	}

	public ArrayList<String> getRelatedQuestions() {
		return relatedQuestions;
	}

	public void setRelatedQuestions(ArrayList<String> relatedQuestions) {
		this.relatedQuestions = relatedQuestions;
	}

}
