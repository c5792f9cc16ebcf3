/*
 * Lays out a list of WypGroupView items as a grid inside a ScrollView. Items are collected in
 * order with addGridView, and show then cuts them into horizontal rows. The weight array fixes
 * both the number of columns and their relative widths. Each item gets a bottom divider, a right
 * divider unless it is in the last column, and the shared delegate if it has none. Missing cells
 * in the final row are filled with transparent views.
 */
package wyp.library.ui.vc;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import wyp.library.tools.WypSizeTool;
import wyp.library.ui.view.WypGroupView;

/**
 * <h1>网格化视图控制器</h1>
 * 1、定义了两个标线颜色<br>
 * 2、使用show()方法，创建网格化视图<br>
 */
public class WypGridViewController
{
	public static final String           TAG = WypGridViewController.class.getSimpleName();
	public              LinearLayout     mainLayout;
	public              int              verticalSplitLineColor     = Color.GRAY;
	public              int              horizontalSplitLineColor   = Color.GRAY;
	/**
	 * Widths are in pixels and are read when show builds the dividers, so changing them afterwards
	 * has no effect on lines already created.
	 */
	public              int              verticalSplitLineWidth_px  = 2;
	public              int              horizontalSplitLineWidth_px = 2;
	/**
	 * Item order maps to grid cells left to right, then top to bottom: index = columns * row +
	 * column.
	 */
	private             ArrayList<WypGroupView> mGridViewList      = new ArrayList<>();
	private             ScrollView      scrollView;

	public WypGridViewController(ScrollView _scrollView)
	{
		scrollView = _scrollView;
	}

	/**
	 * 添加网格项。<br>
	 * 确保按照从左到右，从上到下的顺序添加。<br>
	 */
	public void addGridView(WypGroupView _groupView)
	{
		mGridViewList.add(_groupView);
	}

	/**
	 * 将已添加的网格项按行排列，放入ScrollView中并显示。<br>
	 *
	 * @param _rowHeight_px
	 * control layout height
	 * @param _weightArray
	 * layout weight array，为null或空时按默认1：1切割
	 */
	public void show(int _rowHeight_px, WypGroupView.WypGroupViewDelegate _delegate, int... _weightArray)
	{
		// Without weights the grid defaults to two equal columns.
		if (_weightArray == null || _weightArray.length == 0)
		{
			_weightArray = new int[2];
			_weightArray[0] = 1;
			_weightArray[1] = 1;
		}
		// 计算行数
		int _linearNum = mGridViewList.size() / _weightArray.length;
		// Rounds the row count up. Example: 5 items with weights {1,2,1} give 5/3 = 1 plus
		// remainder 2, so 2 rows.
		if (mGridViewList.size() % _weightArray.length > 0) _linearNum++;
		// create mainLayout
		if (mainLayout == null)
		{
			// mainLayout is created only once, so a second call to show appends its rows to the
			// same layout.
			mainLayout = _createMainLayout();
		}
		// 循环行
		LinearLayout.LayoutParams _rowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, _rowHeight_px);
		for (int i = 0; i < _linearNum; i++)
		{
			// 创建行
			LinearLayout _rowLayout = _createRowLayout(_rowLayoutParams);
			// 根据权重数组循环添加数据
			for (int j = 0; j < _weightArray.length; j++)
			{
				int _index = _weightArray.length * i + j;
				// Zero width plus a weight makes the row share its width by weight; with {1,2,1}
				// the middle cell gets half the row.
				LinearLayout.LayoutParams mGridParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
						.MATCH_PARENT, _weightArray[j]);
				try
				{
					// Past the end of the list, get throws IndexOutOfBoundsException. Example:
					// with 5 items and 3 columns, index 5 in row 1 lands in the catch block and
					// becomes a transparent filler cell of the same weight.
					WypGroupView _gridView = mGridViewList.get(_index);
					_gridView.setLayoutParams(mGridParams);
					// 加底部线
					_gridView.addView(_createBottomLine());
					// 添加右边线
					if ((j + 1) != _weightArray.length)
					{
						_gridView.addView(_createRightLine());
					}
					// 添加代理
					if (_gridView.getDelegate() == null)
					{
						_gridView.setDelegate(_delegate);
					}
					// 添加到行
					_rowLayout.addView(_gridView);
				}
				catch (IndexOutOfBoundsException e)
				{
					View _nullView = new View(scrollView.getContext());
					_nullView.setLayoutParams(mGridParams);
					_nullView.setBackgroundColor(Color.TRANSPARENT);
					_rowLayout.addView(_nullView);
				}
			}
			// 加入主视图中
			mainLayout.addView(_rowLayout);
		}
		// 将主视图加入ScrollView
		scrollView.addView(mainLayout);
	}

	/** 创建行视图 */
	private LinearLayout _createRowLayout(LinearLayout.LayoutParams _params)
	{
		LinearLayout _linearLayout = new LinearLayout(scrollView.getContext());
		_linearLayout.setLayoutParams(_params);
		_linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		_linearLayout.setBackgroundColor(Color.TRANSPARENT);
		_linearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		return _linearLayout;
	}

	/** 创建控制主视图 */
	private LinearLayout _createMainLayout()
	{
		LinearLayout _linearLayout = new LinearLayout(scrollView.getContext());
		_linearLayout.setLayoutParams(new LinearLayout.LayoutParams(WypSizeTool.MATCH_PARENT, WypSizeTool.WRAP_CONTENT));
		_linearLayout.setOrientation(LinearLayout.VERTICAL);
		_linearLayout.setBackgroundColor(Color.TRANSPARENT);
		return _linearLayout;
	}

	/** 生成底部分割线 */
	private View _createBottomLine()
	{
		RelativeLayout.LayoutParams _bottomLineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
				.MATCH_PARENT, horizontalSplitLineWidth_px);
		_bottomLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		View _bottomLine = new View(scrollView.getContext());
		_bottomLine.setLayoutParams(_bottomLineParams);
		_bottomLine.setBackgroundColor(horizontalSplitLineColor);
		return _bottomLine;
	}

	/** 生成右侧分割线 */
	private View _createRightLine()
	{
		RelativeLayout.LayoutParams _rightLineParams = new RelativeLayout.LayoutParams(verticalSplitLineWidth_px,
		                                                                                RelativeLayout.LayoutParams
				                                                                                .MATCH_PARENT);
		_rightLineParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		View _rightLine = new View(scrollView.getContext());
		_rightLine.setLayoutParams(_rightLineParams);
		_rightLine.setBackgroundColor(verticalSplitLineColor);
		return _rightLine;
	}
}
