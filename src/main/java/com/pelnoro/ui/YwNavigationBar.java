/*
 * Builds a navigation bar by inflating a layout that holds a left item, a right item and a title
 * button, then styles them from the view's XML attributes. Every constructor runs initSubviews,
 * which inflates the layout named by loadView, looks up the three children by id and then calls
 * initAttributeSet. Each attribute is read first as a resource reference and then as a literal
 * value, with INVALID_VALUE marking a value that was not found. Unset title attributes keep the
 * layout's values, while unset item colours fall back to transparent. A child missing from the
 * layout stays null, and its styling is skipped.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelnoro.nsfwlib.R;

import wyp.library.tools.WypStringTool;

public class YwNavigationBar extends RelativeLayout {

    public static final String TAG = YwNavigationBar.class.getSimpleName();
    /**
     * Means "attribute not set".
     */
    private static final int INVALID_VALUE = Integer.MIN_VALUE;

    // 左右Item, 中间标题Item
    public YwNavigationBarItem navLeftItem;
    public YwNavigationBarItem navRightItem;
    public Button navTitle;

    // -----------------------------------------------------------------------------------------------------
    public YwNavigationBar(Context __context) {
        super(__context);
        this.initSubviews(__context, null, INVALID_VALUE);
    }

    public YwNavigationBar(Context __context, AttributeSet attrs) {
        super(__context, attrs);
        this.initSubviews(__context, attrs, INVALID_VALUE);
    }

    public YwNavigationBar(Context __context, AttributeSet attrs, int defStyle) {
        super(__context, attrs, defStyle);
        // defStyle is passed on to initSubviews, but initAttributeSet reads only attrs.
        this.initSubviews(__context, attrs, defStyle);
    }

    /**
     * Overriding this inflates another layout, which must use the same ids for the children to be
     * found.
     */
    protected int loadView() {
        return R.layout.yw_navigation_bar;
    }

    protected void initSubviews(Context __context, AttributeSet attrs, int defStyle) {
        // Inflated with attachToRoot true, so the layout's views become children of this bar
        // before the lookups below.
        LayoutInflater.from(__context).inflate(this.loadView(), this, true);

        navLeftItem = (YwNavigationBarItem) super
                .findViewById(R.id.nav_left_bar_item);
        navRightItem = (YwNavigationBarItem) super
                .findViewById(R.id.nav_right_bar_item);
        navTitle = (Button) super.findViewById(R.id.nav_center_bar_item);


        // Attributes are applied only after the children exist, because every step writes to them.
        this.initAttributeSet(attrs);
    }


    protected void initAttributeSet(AttributeSet attrs) {
        // xml
        TypedArray att = this.getContext().obtainStyledAttributes(attrs,
                R.styleable.YwNavigationBar);

        // 自定义属性
        if (navTitle != null) {

            // -NavBarTitle
            int idxNavTitleText = INVALID_VALUE;
            String NavTitleText = null;
            // getResourceId returns the default for a literal value, so
            // NavTitleText="@string/title" is looked up as a resource while NavTitleText="Home"
            // falls through to getString.
            idxNavTitleText = att.getResourceId(R.styleable.YwNavigationBar_NavTitleText, INVALID_VALUE);
            if (idxNavTitleText != INVALID_VALUE) {
                NavTitleText = this.getResources().getString(idxNavTitleText);
            } else {
                NavTitleText = att.getString(R.styleable.YwNavigationBar_NavTitleText);
            }
            // A missing or empty title keeps whatever text the layout gave the button.
            if (WypStringTool.isNotEmpty(NavTitleText)) {
                navTitle.setText(NavTitleText);
            }

            int idx_navTitleTextColor = INVALID_VALUE;
            int navTitleTextColor = INVALID_VALUE;
            idx_navTitleTextColor = att.getResourceId(R.styleable.YwNavigationBar_NavTitleColor, INVALID_VALUE);
            if (idx_navTitleTextColor != INVALID_VALUE) {
                navTitleTextColor = this.getResources().getColor(idx_navTitleTextColor);
            } else {
                navTitleTextColor = att.getColor(R.styleable.YwNavigationBar_NavTitleColor, INVALID_VALUE);
            }
            // If neither the reference nor the literal form is present, the colour stays
            // INVALID_VALUE and the layout's colour is kept.
            if (navTitleTextColor != INVALID_VALUE) {
                navTitle.setTextColor(navTitleTextColor);
            }

            // -NavBarBg
            int idxNavBg = INVALID_VALUE;
            int navigationBgDrawable = INVALID_VALUE;
            idxNavBg = att.getResourceId(R.styleable.YwNavigationBar_NavTitleBG, INVALID_VALUE);
            // A reference may name a drawable or a colour resource and is applied as a background
            // resource; only a literal colour goes through setBackgroundColor, and with neither
            // the bar keeps its own background.
            if (idxNavBg != INVALID_VALUE) {
                this.setBackgroundResource(idxNavBg);
            } else {
                navigationBgDrawable = att.getColor(R.styleable.YwNavigationBar_NavTitleBG, INVALID_VALUE);
                if (navigationBgDrawable != INVALID_VALUE) {
                    this.setBackgroundColor(navigationBgDrawable);
                }
            }

            float navigationSize = INVALID_VALUE;
            // getDimension returns pixels already converted from dp or sp, hence COMPLEX_UNIT_PX
            // below; the int sentinel widens to the same float, so the comparison holds.
            navigationSize = att.getDimension(
                    R.styleable.YwNavigationBar_NavTitleSize, INVALID_VALUE);
            if (navigationSize != INVALID_VALUE) {
                navTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        navigationSize);
            }

        }

        if (navLeftItem != null) {
            // -LeftBarItem
            int idxNavLeftBarImg = INVALID_VALUE;
            idxNavLeftBarImg = att.getResourceId(R.styleable.YwNavigationBar_NavLeftImage, INVALID_VALUE);
            if (idxNavLeftBarImg != INVALID_VALUE) {
                navLeftItem.setImageResource(idxNavLeftBarImg);
            } else {
                // Without NavLeftImage, any image the layout set on the left item is removed.
                navLeftItem.setImageDrawable(null);
            }

            int idxNavLeftBarText = INVALID_VALUE;
            String NavLeftBarText = null;
            idxNavLeftBarText = att.getResourceId(R.styleable.YwNavigationBar_NavLeftText, INVALID_VALUE);
            if (idxNavLeftBarText != INVALID_VALUE) {
                NavLeftBarText = this.getResources().getString(idxNavLeftBarText);
            } else {
                NavLeftBarText = att.getString(R.styleable.YwNavigationBar_NavLeftText);
            }
            if (WypStringTool.isNotEmpty(NavLeftBarText)) {
                navLeftItem.setText(NavLeftBarText);
            }
            // --s
            float NavLeftBarTextSize = INVALID_VALUE;
            // When unset, the size stays negative and setTextStyle ignores it, so the item keeps
            // its current size.
            NavLeftBarTextSize = att.getDimension(R.styleable.YwNavigationBar_NavLeftSize, INVALID_VALUE);
            // --c
            int NavLeftBartextColor = INVALID_VALUE;
            int idx_navLeftBartextColor = INVALID_VALUE;
            idx_navLeftBartextColor = att.getResourceId(R.styleable.YwNavigationBar_NavLeftColor, INVALID_VALUE);
            if (idx_navLeftBartextColor != INVALID_VALUE) {
                NavLeftBartextColor = this.getResources().getColor(idx_navLeftBartextColor);
            } else {
                NavLeftBartextColor = att.getColor(R.styleable.YwNavigationBar_NavLeftColor, INVALID_VALUE);
            }
            // With no NavLeftColor the text colour becomes transparent, so any left text is drawn
            // but cannot be seen.
            if (NavLeftBartextColor == INVALID_VALUE) {
                NavLeftBartextColor = Color.TRANSPARENT;
            }
            // 应用
            navLeftItem.setTextStyle(NavLeftBartextColor, NavLeftBarTextSize);
        }

        // Handles the right item the same way as the left one, attribute by attribute, including
        // the transparent colour fallback.
        if (navRightItem != null) {
            // -rightBarItem
            int idxNavrightBarImg = INVALID_VALUE;
            idxNavrightBarImg = att.getResourceId(R.styleable.YwNavigationBar_NavRightImage, INVALID_VALUE);
            if (idxNavrightBarImg != INVALID_VALUE) {
                navRightItem.setImageResource(idxNavrightBarImg);
            } else {
                navRightItem.setImageDrawable(null);
            }

            int idxNavRightBarText = INVALID_VALUE;
            String NavRightBarText = null;
            idxNavRightBarText = att.getResourceId(
                    R.styleable.YwNavigationBar_NavRightText, INVALID_VALUE);
            if (idxNavRightBarText != INVALID_VALUE) {
                NavRightBarText = this.getResources().getString(
                        idxNavRightBarText);
            } else {
                NavRightBarText = att.getString(R.styleable.YwNavigationBar_NavRightText);
            }
            if (WypStringTool.isNotEmpty(NavRightBarText)) {
                navRightItem.setText(NavRightBarText);
            }
            // --s
            float NavRightBarTextSize = INVALID_VALUE;
            NavRightBarTextSize = att.getDimension(R.styleable.YwNavigationBar_NavRightSize, INVALID_VALUE);
            // --c
            int NavRightBartextColor = INVALID_VALUE;
            int idx_navRightBartextColor = INVALID_VALUE;
            idx_navRightBartextColor = att.getResourceId(R.styleable.YwNavigationBar_NavRightColor, INVALID_VALUE);
            if (idx_navRightBartextColor != INVALID_VALUE) {
                NavRightBartextColor = this.getResources().getColor(idx_navRightBartextColor);
            } else {
                NavRightBartextColor = att.getColor(R.styleable.YwNavigationBar_NavRightColor, INVALID_VALUE);
            }
            if (NavRightBartextColor == INVALID_VALUE) {
                NavRightBartextColor = Color.TRANSPARENT;
            }
            // 应用
            navRightItem.setTextStyle(NavRightBartextColor, NavRightBarTextSize);
        }

        // Recycling hands the TypedArray back to the system; it must not be read after this point,
        // which is why every attribute is read above.
        att.recycle();
    }

}
