package com.pelnoro.nsfw.fx.old;

/**
 * 服务及子服务数据
 */
public class DataInputInfoBean {

	private String id;
	private String name;
	private String parentId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
}
