/*
 * Builds menu items from a label and two image resource ids. It fills the resource fields that the
 * parent class reads, then puts the item into its normal state before returning it.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;

import com.pelnoro.nsfwlib.view.YwMainMenuItem;

public class MainMenuItem extends YwMainMenuItem {
	public MainMenuItem(Context context, String _text) {
		super(context, _text);
	}

	//MARK: - property: instance
	public static YwMainMenuItem instance(Context context, int imageResourceNormal, int imageResourceHighlight, String text) {
		// Delegates to instance_2; only the declared return type is widened to the parent class.
		return MainMenuItem.instance_2(context, imageResourceNormal, imageResourceHighlight, text);
	}
	
	public static MainMenuItem instance_2(Context _context, int _imageResourceNormal, int _imageResourceHighlight, String _text) {
		MainMenuItem _item = new MainMenuItem(_context, _text);
		_item.imageResourceNormal = _imageResourceNormal;
		_item.imageResourceHighlighted = _imageResourceHighlight;
		_item.setNormal();
		return _item;
	}
}
