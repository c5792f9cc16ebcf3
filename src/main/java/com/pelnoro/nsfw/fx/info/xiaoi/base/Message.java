/*
 * Holds one chat message as values set once in the constructor and read through getters.
 */
package com.pelnoro.nsfw.fx.info.xiaoi.base;

import java.util.Date;

/**
 * 一条聊天消息（type 0 为文字）。isSend 为 true 时是自己发出的（显示在右边）。
 * 列表只显示发送人、内容和时间，state、头像、接收人和 sendSucces 不保存。
 */
public class Message {
	private Integer type;
	private String fromUserName;
	private String content;
	/**
	 * Boxed, so it may be null, and unboxing a null into a boolean would throw.
	 */
	private Boolean isSend;
	/**
	 * Stored as given, not copied, so changing the Date that was passed in also changes this
	 * message's time.
	 */
	private Date time;

	public Message(Integer type, Integer state, String fromUserName,
			String fromUserAvatar, String toUserName, String toUserAvatar,
			String content, Boolean isSend, Boolean sendSucces, Date time) {
		this.type = type;
		this.fromUserName = fromUserName;
		this.content = content;
		this.isSend = isSend;
		this.time = time;
	}

	public Integer getType() {
		return type;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public String getContent() {
		return content;
	}

	public Boolean getIsSend() {
		return isSend;
	}

	public Date getTime() {
		return time;
	}
}
