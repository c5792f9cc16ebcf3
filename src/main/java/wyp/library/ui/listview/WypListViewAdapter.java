/*
 * Generic BaseAdapter that keeps its items in a public ArrayList. Subclasses supply getView.
 * addData appends to the list and setData replaces it, and both then notify the attached views.
 */
package wyp.library.ui.listview;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class WypListViewAdapter<T> extends BaseAdapter {

	public ArrayList<T> dataList = new ArrayList<T>();
	protected Context context;
	
	public WypListViewAdapter(Context _context) {
		super();
		this.context = _context;
	}

	public WypListViewAdapter(Context _context, ArrayList<T> _data) {
		this(_context);
		this.dataList = _data;
	}

	// 累加数据
	public void addData(ArrayList<T> _dataList) {

		// Items are appended in order, so earlier items keep their positions. A null argument
		// throws before the adapter is notified.
		for (T _t : _dataList) {
			dataList.add(_t);
		}

		this.notifyDataSetChanged();
	}

	// 覆盖数据
	public void setData(ArrayList<T> _dataList) {

		// The caller's list object itself is kept, so later changes to it show through after the
		// next notify.
		this.dataList = _dataList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// If dataList is null, the exception is swallowed and 0 is returned.
		int count = 0;
		try
		{
			count = dataList.size();
		}
		catch(Exception e){}
		
		return count;
	}

	@Override
	public T getItem(int _position) {
		T t = null;
		try
		{
			// An out-of-range position, or a null list, yields null instead of throwing.
			t = dataList.get(_position);
		}
		catch(Exception e){}
		
		return t;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
