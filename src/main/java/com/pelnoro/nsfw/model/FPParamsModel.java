/*
 * Holds a request parameter nsrnm and a sign derived from it when the object is built. The stored
 * sign is the result of MD5.getMD5Str on the text "nsrnm = " followed by nsrnm.
 */
package com.pelnoro.nsfw.model;

import com.pelnoro.nsfw.fx.old.MD5;

public class FPParamsModel {
	private String nsrnm;
	private String sign;

	public FPParamsModel(String nsrnm, String sign) {
		super();
		this.nsrnm = nsrnm;
		// The sign argument is not what gets stored. For nsrnm "123" the hashed text is "nsrnm =
		// 123". Calling setNsrnm later does not recompute sign.
		this.sign = MD5.getMD5Str("nsrnm = " + nsrnm);
	}

	public String getNsrnm() {
		return nsrnm;
	}

	public void setNsrnm(String nsrnm) {
		this.nsrnm = nsrnm;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
