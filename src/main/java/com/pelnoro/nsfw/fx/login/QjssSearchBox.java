/*
 * Search box with an autocomplete drop-down of hints and a query button. Each user edit asks the
 * HintDataProvider for hints, and the provider answers by calling refreshHintList with parallel
 * lists of titles and ids. That call replaces the adapter's data and re-runs its filter on the
 * current text. The filter keeps titles that contain the typed text, ignoring case, and each
 * drop-down row shows a kept title with its id. Hint taps and button taps go to their own
 * listeners, either of which may be unset.
 */
package com.pelnoro.nsfw.fx.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollavik.easytax.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 站内搜索框：输入框（下拉提示）和搜索按钮。
 * 输入时向 HintDataProvider 要提示数据，再按输入的文字筛选提示。
 */
public class QjssSearchBox extends LinearLayout {

	/** 提示数据来源 */
	public interface HintDataProvider {
		/**
		 * Receives the whole current text after each edit; results come back through
		 * refreshHintList.
		 */
		void loadHintData(String entrance);
	}

	/** 点击提示行，v 为该行（含 auto_text_id、auto_text） */
	public interface HintItemOnClickListener {
		void onClick(View v);
	}

	/** 点击搜索按钮 */
	public interface SearchButtonOnClickListener {
		void onClick(View v);
	}

	private AutoCompleteTextView searchAtv;
	private View queryBtn;
	private HintAdapter hintAdapter;
	private HintDataProvider hintDataProvider;
	private HintItemOnClickListener hintItemOnClickListener;
	private SearchButtonOnClickListener searchButtonOnClickListener;

	public QjssSearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.qjss_search_box, this, true);
		searchAtv = (AutoCompleteTextView) findViewById(R.id.search_box_atv);
		queryBtn = findViewById(R.id.search_box_btn_query);

		hintAdapter = new HintAdapter(context);
		searchAtv.setAdapter(hintAdapter);
		// Drop-down filtering starts from the first typed character.
		searchAtv.setThreshold(1);
		searchAtv.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 选中提示时填入的文字不再要提示
				if (hintDataProvider != null && !searchAtv.isPerformingCompletion()) {
					// The raw, untrimmed text is sent, so the provider decides how to treat
					// spaces.
					hintDataProvider.loadHintData(s.toString());
				}
			}
		});
		searchAtv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (hintItemOnClickListener != null) {
					hintItemOnClickListener.onClick(view);
				}
			}
		});
		queryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The drop-down is closed before the search listener runs.
				searchAtv.dismissDropDown();
				if (searchButtonOnClickListener != null) {
					searchButtonOnClickListener.onClick(v);
				}
			}
		});
	}

	public void addHintDataProvider(HintDataProvider provider) {
		this.hintDataProvider = provider;
	}

	public void addHintItemOnClickListener(HintItemOnClickListener listener) {
		this.hintItemOnClickListener = listener;
	}

	public void addSearchButtonOnClickListener(SearchButtonOnClickListener listener) {
		this.searchButtonOnClickListener = listener;
	}

	/** 输入的搜索文字（去掉首尾空格，不为 null） */
	public String getSearchString() {
		return searchAtv.getText().toString().trim();
	}

	/** 换上新的提示数据（两表一一对应），并按当前输入重新筛选 */
	public void refreshHintList(List<String> hintTitles, List<String> hintIds) {
		hintAdapter.setHints(hintTitles, hintIds);
		// With an empty box no filtering is done. Passing searchAtv as the FilterListener lets it
		// show or hide the drop-down once the results are published.
		if (searchAtv.getText().length() > 0) {
			hintAdapter.getFilter().filter(searchAtv.getText(), searchAtv);
		}
	}

	/** 提示列表：标题含输入文字的条目 */
	private static class HintAdapter extends BaseAdapter implements Filterable {
		private final Context context;
		private List<String> titles = new ArrayList<String>();
		private List<String> ids = new ArrayList<String>();
		/** 筛选结果：在 titles 中的下标 */
		private List<Integer> shown = new ArrayList<Integer>();

		HintAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Both lists are copied and swapped under the adapter lock, so a filter pass already
		 * running keeps reading the list it took. The two lists must be the same length and in
		 * matching order, because getView reads ids with a title's index.
		 */
		synchronized void setHints(List<String> hintTitles, List<String> hintIds) {
			titles = new ArrayList<String>(hintTitles);
			ids = new ArrayList<String>(hintIds);
		}

		@Override
		public int getCount() {
			// Counts only the filtered rows, so this is 0 before the first filter pass.
			return shown.size();
		}

		@Override
		public Object getItem(int position) {
			// Maps a row to its title through the index list; this is the string that
			// convertResultToString puts into the box.
			return titles.get(shown.get(position));
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.qjss_search_box_item, parent, false);
			}
			int index = shown.get(position);
			((TextView) convertView.findViewById(R.id.auto_text_id)).setText(ids.get(index));
			((TextView) convertView.findViewById(R.id.auto_text)).setText(titles.get(index));
			return convertView;
		}

		@Override
		public Filter getFilter() {
			return new Filter() {

				@Override
				protected FilterResults performFiltering(CharSequence constraint) {
					List<String> all;
					// Filtering runs on a worker thread, so only the list reference is taken under
					// the lock. setHints replaces lists rather than editing them, so the list
					// taken here does not change during the pass.
					synchronized (HintAdapter.this) {
						all = titles;
					}
					// Matching is case-insensitive on the trimmed input, and a null or empty
					// constraint matches every title. For example, titles [Tax Form, Invoice] with
					// input form give indices [0].
					String text = constraint == null ? "" : constraint.toString().trim().toLowerCase();
					List<Integer> found = new ArrayList<Integer>();
					for (int i = 0; i < all.size(); i++) {
						if (all.get(i).toLowerCase().contains(text)) {
							found.add(i);
						}
					}
					FilterResults results = new FilterResults();
					results.values = found;
					results.count = found.size();
					return results;
				}

				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint, FilterResults results) {
					// Runs on the UI thread. With no matches the data set is marked invalid, which
					// tells the drop-down there is nothing to show.
					shown = (List<Integer>) results.values;
					if (results.count > 0) {
						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}

				@Override
				public CharSequence convertResultToString(Object resultValue) {
					// resultValue is the title from getItem, so choosing a hint fills the box with
					// that title.
					return (String) resultValue;
				}
			};
		}
	}
}
