package com.pelnoro.nsfw.fx.info.xiaoi.base;

import java.util.Date;

/**
 * 一条聊天消息。type: 0 文字, 1 图片, 2 表情；state: 0 发送中, 1 成功, 2 失败；
 * isSend 为 true 时是自己发出的（显示在右边）。
 */
public class Message {
	public static final int MSG_TYPE_TEXT = 0;
	public static final int MSG_TYPE_PHOTO = 1;
	public static final int MSG_TYPE_FACE = 2;

	public static final int MSG_STATE_SENDING = 0;
	public static final int MSG_STATE_SUCCESS = 1;
	public static final int MSG_STATE_FAIL = 2;

	private Integer type;
	private Integer state;
	private String fromUserName;
	private String fromUserAvatar;
	private String toUserName;
	private String toUserAvatar;
	private String content;
	private Boolean isSend;
	private Boolean sendSucces;
	private Date time;

	public Message(Integer type, Integer state, String fromUserName,
			String fromUserAvatar, String toUserName, String toUserAvatar,
			String content, Boolean isSend, Boolean sendSucces, Date time) {
		this.type = type;
		this.state = state;
		this.fromUserName = fromUserName;
		this.fromUserAvatar = fromUserAvatar;
		this.toUserName = toUserName;
		this.toUserAvatar = toUserAvatar;
		this.content = content;
		this.isSend = isSend;
		this.sendSucces = sendSucces;
		this.time = time;
	}

	public Integer getType() {
		return type;
	}

	public Integer getState() {
		return state;
	}

	public String getFromUserName() {
		return fromUserName;
	}

	public String getFromUserAvatar() {
		return fromUserAvatar;
	}

	public String getToUserName() {
		return toUserName;
	}

	public String getToUserAvatar() {
		return toUserAvatar;
	}

	public String getContent() {
		return content;
	}

	public Boolean getIsSend() {
		return isSend;
	}

	public Boolean getSendSucces() {
		return sendSucces;
	}

	public Date getTime() {
		return time;
	}
}
