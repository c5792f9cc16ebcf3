/*
 * Sample footer for DragListViewController. It inflates a layout into itself and, for each foot
 * state, toggles a loading indicator against a text label.
 */
package wyp.library.ui.listview.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import wyp.library.R;

/**
 * ListView尾部刷新实现举例
 * 
 *
 */
public class FootView_Example extends RelativeLayout implements DrapFootDelegate {

	public TextView loadMoreTextView;
	
	public View loadMoreView;
	public View loadingView;
	
	
	public FootView_Example(Context context) {
		
		super(context);
		
		// The layout is inflated into this view and attached, so getView can return this.
		LayoutInflater.from(context).inflate(R.layout.example_foot, this, true);
		this.loadMoreView = this.findViewById(R.id.load_more_view);
		this.loadMoreTextView = (TextView) this.findViewById(R.id.load_more_tv);
		// The view is cast to LinearLayout, so the layout must use a LinearLayout for this id or
		// construction throws.
		this.loadingView = (LinearLayout) this.findViewById(R.id.loading_layout);
	}
	
	@Override
	public View getView() {
		
		return this;
	}

	@Override
	public void setNormalState() {
		
		// The normal and loaded states share the same visibility and differ only in the label
		// text.
		loadingView.setVisibility(View.GONE);
		loadMoreTextView.setVisibility(View.VISIBLE);
		loadMoreTextView.setText("查看更多");
	}

	@Override
	public void setLoadingState() {
		
		loadingView.setVisibility(View.VISIBLE);
		loadMoreTextView.setVisibility(View.GONE);
	}
	
	@Override
	public void setLoadedState() {
		
		loadingView.setVisibility(View.GONE);
		loadMoreTextView.setVisibility(View.VISIBLE);
		loadMoreTextView.setText("加载完毕");
	}
}
