/*
 * Holds one entry of the input bar's function panel: a display name and an icon drawable resolved
 * from its resource id when the object is built.
 */
package com.pelnoro.nsfw.fx.info.xiaoi.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 输入框“更多”面板中的一个功能项: 名称和图标。
 */
public class Option {
	private String name;
	private Drawable iconDrawable;

	public Option(Context context, String name, int iconResId) {
		this.name = name;
		// The drawable is loaded once here, and the context is not kept afterwards.
		this.iconDrawable = context.getResources().getDrawable(iconResId);
	}

	public String getName() {
		return name;
	}

	public Drawable getIconDrawable() {
		return iconDrawable;
	}
}
