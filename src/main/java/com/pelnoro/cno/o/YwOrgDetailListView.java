/*
 * Lets a rounded-corner list sit inside a scrolling parent by measuring itself tall enough for
 * every row, so the parent does the scrolling.
 */
package com.pelnoro.cno.o;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.ui.YwRoundCornerListView;

/**
 * 机构详细页中的圆角列表：放在 ScrollView 里，按全部行的高度展开
 */
public class YwOrgDetailListView extends YwRoundCornerListView {

    public YwOrgDetailListView(Context context) {
        super(context);
    }

    public YwOrgDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 不限高度，列表不再自己滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Shifting right by 2 keeps the size within the bits MeasureSpec uses for size, because
        // the top two bits carry the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
