/*
 * Inflates a search bar above a ListView into this vertical layout and exposes both as public
 * fields. When the user triggers search from the keyboard, it hides the soft keyboard and passes
 * the current text to the delegate's onSearch. With no delegate set, the keyboard still closes and
 * nothing else happens. All three constructors share _init, so the layout is built the same way
 * whichever constructor is used.
 */
package wyp.library.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import wyp.library.R;
import wyp.library.ui.view.WypSearchBar;

/** 带查询栏的列表: a search bar above a list; the search action goes to the delegate. */
public class WypSearchListView extends LinearLayout {

	public interface WypSearchListViewDelegate {
		void onSearch(WypSearchListView rootView, String content);
	}

	public WypSearchBar searchBar;
	public ListView listView;
	public WypSearchListViewDelegate delegate;

	public WypSearchListView(Context context) {
		super(context);
		_init(context);
	}

	public WypSearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_init(context);
	}

	public WypSearchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_init(context);
	}

	private void _init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.wyp_search_listview, this, true);
		searchBar = (WypSearchBar) findViewById(R.id.wyp_search_layout);
		listView = (ListView) findViewById(R.id.wyp_search_listview);
		searchBar.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either the IME search action or an Enter key event. Anything else
				// returns false so the editor handles it normally; for example, IME_ACTION_DONE
				// with a null event is ignored.
				if (actionId != EditorInfo.IME_ACTION_SEARCH
						&& (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
					return false;
				}
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				if (delegate != null) {
					// The text is passed as typed, so it can be empty.
					delegate.onSearch(WypSearchListView.this, v.getText().toString());
				}
				// Returning true marks the action as consumed, so the editor does not handle it
				// again.
				return true;
			}
		});
	}
}
