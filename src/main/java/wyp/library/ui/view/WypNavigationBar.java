/*
 * Abstract navigation bar that keeps a left button, a right button and a title view as children of
 * this RelativeLayout. Every constructor calls the subclass's initView, which runs before the
 * subclass's own field initializers. Each setter removes the old view from its slot, stores the
 * new one and adds it, so each slot holds one attached view.
 */
package wyp.library.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 自定义导航层，包括，左侧按钮，右侧按钮，中间自定义标题视图
 * 
 */
public abstract class WypNavigationBar extends RelativeLayout {

	//左侧按钮，默认加入到当前view,需要继承加入左侧按钮
	protected View leftBtn;
	//右侧按钮，默认加入到当前view,需要继承加入右侧按钮
	protected View rightBtn;
	//中间标题
	protected View titleView;

	
	public WypNavigationBar(Context context) {
		super(context);
		initView();
	}

	public WypNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public WypNavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	protected abstract void initView();
	
	public void setTitle(String _title){
		try{
			// Only a TextView title takes the text; a null or other kind of title view leaves the
			// bar unchanged.
			if(titleView instanceof TextView){
				((TextView)titleView).setText(_title);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public View getLeftBtn() {
		return leftBtn;
	}

	public void setLeftBtn(View _liftBtn) {
		if (leftBtn != null){
			try{
				super.removeView(leftBtn);
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		this.leftBtn = _liftBtn;
		// No layout rules are set here, so the given view must carry its own position parameters;
		// passing null makes addView fail.
		super.addView(leftBtn);
	}

	public View getRightBtn() {
		return rightBtn;
	}

	public void setRightBtn(View _rightBtn) {
		if (rightBtn != null){
			try{
				super.removeView(rightBtn);
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		this.rightBtn = _rightBtn;
		super.addView(rightBtn);
	}

	public View getTitleView() {
		return titleView;
	}

	public void setTitleView(View _titleView) {
		if (titleView != null){
			try{
				super.removeView(titleView);
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}
		this.titleView = _titleView;
		super.addView(titleView);
	}

	
}
