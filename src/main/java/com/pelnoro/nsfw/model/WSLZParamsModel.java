/*
 * Holds a wsh value and a sign computed from it when the object is built. The stored sign is
 * MD5.getMD5Str of the text "wsh = " followed by wsh.
 */
package com.pelnoro.nsfw.model;

import com.pelnoro.nsfw.fx.old.MD5;

public class WSLZParamsModel {
	private String wsh;
	private String sign;

	public WSLZParamsModel(String wsh, String sign) {
		super();
		this.wsh = wsh;
		// The sign argument is not stored. For wsh "W9" the hashed text is "wsh = W9".
		this.sign = MD5.getMD5Str("wsh = " + wsh);
	}

	public String getWsh() {
		return wsh;
	}

	public void setWsh(String wsh) {
		this.wsh = wsh;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
