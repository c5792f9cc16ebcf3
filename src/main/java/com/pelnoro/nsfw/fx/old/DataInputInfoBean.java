/*
 * Holds a service entry's id, name and parent id, with getters for id and name.
 */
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

	public String getName() {
		return name;
	}
}
