/*
 * Base class for the rows a UITableView shows, built as a RelativeLayout. It calls initViews from
 * its constructor so that subclasses inflate and look up their views as soon as the cell exists.
 * UITableView reads selectionStyle and calls layoutSubviews each time it hands the cell to the
 * list.
 */
package wyp.library.ui.tableview;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

/**
 * <h1>基础行样式</h1>
 * 1、直接继承于RelativeLayout。<br>
 */
public abstract class UITableViewCell extends RelativeLayout
{
	@SuppressWarnings("unused")
	public enum UITableViewCellStyle
	{
		UITableViewCellStyleDefault, UITableViewCellStyleValue1, UITableViewCellStyleValue2, UITableViewCellStyleSubtitle
	}

	public enum UITableViewCellSelectionStyle
	{
		UITableViewCellSelectionStyleNone, UITableViewCellSelectionStyleDefault
	}

	/**
	 * UITableView copies this into the row's NSIndexPath after each getView; None makes the row
	 * unclickable.
	 */
	public UITableViewCellSelectionStyle selectionStyle = UITableViewCellSelectionStyle.UITableViewCellSelectionStyleDefault;

	protected UITableViewCell(Context context)
	{
		super(context);
		// Field initializers of this class, such as viewHolder, have already run at this point.
		// Subclass field initializers run only after this constructor returns, so a subclass field
		// with an initializer would overwrite what initViews stored in it.
		initViews();
	}

	/** 所需的视图对象将会放在这里 */
	@SuppressWarnings("WeakerAccess")
	protected HashMap<String, View> viewHolder = new HashMap<>();

	/**
	 * 初始化布局。<br><br>
	 * 注意此方法在构造方法中调用，务必在里面加载布局并findViewById()。<br>
	 */
	public abstract void initViews();

	/** 可以重写该方法添加一些需要与系统回收机制同步执行的方法 */
	public void layoutSubviews()
	{
		// 重写该方法
	}

	@Deprecated
	public void handler()
	{
	}

	/** 子类重写以处理点击等事件 */
	public void doHandle()
	{
	}
}
