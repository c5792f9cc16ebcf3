/*
 * Callbacks for sending text, picking a function or choosing a face.
 */
package com.pelnoro.nsfw.fx.info.xiaoi.base;

public interface OnOperationListener {
	//发送信息
	void send(String content);
	
	//选择功能
	void selectedFuncation(int index);
	
	//选择了表情
	void selectedFace(String content);
	
}
