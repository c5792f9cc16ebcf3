package wyp.library.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 生效的适合继承的视图，实现了触摸变色处理
 * 
 */
public abstract class WypGroupView extends RelativeLayout implements View.OnClickListener,View.OnTouchListener{

	/**
	 * 单击事件的代理接口
	 * 
	 */
	public interface WypGroupViewDelegate{
		public void onClick_WypGroupView(WypGroupView _wyp_group_view);
	}

	private WypGroupViewDelegate mDelegate;
	
	/**
	 * Instantiates a new wyp group view.
	 * 
	 * @param context
	 *            the context
	 */
	public WypGroupView(Context context) {
		// No click listener is set here, so clicks reach the delegate only after setDelegate is
		// called.
		super(context);
	}

	/**
	 * Instantiates a new wyp group view.
	 * 
	 * @param _context
	 *            the context
	 * @param _delegate
	 *            the delegate
	 */
	public WypGroupView(Context _context, WypGroupViewDelegate _delegate) {
		super(_context);
		setDelegate(_delegate);
	}

	/**
	 * Sets the delegate.
	 * 
	 * @param _delegate
	 *            the new delegate
	 */
	public void setDelegate(WypGroupViewDelegate _delegate) {
		mDelegate = _delegate;
		// The view listens to itself even for a null delegate, and onClick then does nothing.
		setOnClickListener(this);
	}
	
	/**
	 * Gets the delegate.
	 * 
	 * @return the delegate
	 */
	public WypGroupViewDelegate getDelegate() {
		this.setOnClickListener(this);
		return this.mDelegate;
	}

	@Override
	public void onClick(View v) {
		if (mDelegate != null)
			this.mDelegate.onClick_WypGroupView(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 按下/移动时高亮，抬起/取消时恢复，其余动作视为已处理
		if ((event.getAction() == MotionEvent.ACTION_DOWN) || (event.getAction() == MotionEvent.ACTION_MOVE)) {
			this.setHighlight();
		} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
			this.setNormal();
		} else {
			return true;
		}
		// Returning false leaves the event to the touched view, so its own click handling still
		// runs after the highlight.
		return false;
	}

	/**
	 * 单击后调用
	 * 
	 * @param objects
	 *            the parameters
	 */
	public abstract void setHighlight(Object... objects);

	/**
	 * 恢复正常状态
	 * 
	 * @param objects
	 *            the parameters
	 */

	public abstract void setNormal(Object... objects);


	/**
	 * 使用wypgroupview的点击特性
	 * @param _v
	 */
	public void setOnClick(View _v){
		// Clicks on _v go to the delegate with this group view as the argument, not _v.
		_v.setOnClickListener(this);
	}
	
	/**
	 * 使用wypgroupview的触摸特性
	 * @param _v
	 */
	public void setOnTouch(View _v){
		_v.setOnTouchListener(this);
	}
}
