/*
 * Search bar that inflates its layout into itself from every constructor and exposes the layout's
 * text field through a public field.
 */
package wyp.library.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import wyp.library.R;

/**
 * 查询栏
 * 
 */
public class WypSearchBar extends RelativeLayout{

	public EditText searchEditText;
	
	public WypSearchBar(Context _context) {
		super(_context);
		_init(_context);
	}

	public WypSearchBar(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
		_init(_context);
	}

	public WypSearchBar(Context _context, AttributeSet _attrs, int _defStyle) {
		super(_context, _attrs, _defStyle);
		_init(_context);
	}
	
	private void _init(Context _context){
		// With this as parent and attachToRoot true, the inflated views become children and the
		// bar itself is returned, so the lookup below searches the bar.
		View _view = LayoutInflater.from(_context).inflate(R.layout.wyp_search_bar, this, true);
		searchEditText = (EditText) _view.findViewById(R.id.ui_search_et);
	}
}
