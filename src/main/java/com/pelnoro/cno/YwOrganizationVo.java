/*
 * Holds one row of organization detail: a TypeEnum kind plus either a title array or a key-value
 * map, depending on which constructor built it.
 */
package com.pelnoro.cno;

import java.util.Date;
import java.util.HashMap;

public class YwOrganizationVo {

	public static enum TypeEnum {
		TYPE_NONE, TYPE_TITLE, TYPE_URL, TYPE_PHONE, TYPE_WEIBO, TYPE_EMAIL, TYPE_MAP
	}

	public TypeEnum typeEnum = TypeEnum.TYPE_NONE;
	public String title[] = new String[3];
	public HashMap<String, Object> data = new HashMap<String, Object>();

	public YwOrganizationVo() {
		data.clear();
	}

	public YwOrganizationVo(TypeEnum typeEnum, String... title) {
		this();
		this.typeEnum = typeEnum;
		// The varargs array replaces the default three-slot array, so its length is whatever the
		// caller passed.
		this.title = title;
	}

	public YwOrganizationVo(TypeEnum typeEnum, Date date, String... title) {
		this();
		this.typeEnum = typeEnum;
		// The strings are read as key, value pairs: ("tel", "123") stores tel → 123. An odd count
		// throws ArrayIndexOutOfBoundsException at the last key, and date is not stored.
		for (int i = 0; i < title.length; i = i + 2) {
			this.data.put(title[i], title[i + 1]);
		}

	}

	public YwOrganizationVo(TypeEnum typeEnum, HashMap<String, Object> data) {
		this();
		this.typeEnum = typeEnum;
		this.data = data;
	}
}
