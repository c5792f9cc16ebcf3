/*
 * A thin subclass of the shared navigation bar that forwards all three standard view constructors,
 * so it can be created in code or inflated from XML.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.ui.YwNavigationBar;

public class NavigationBar extends YwNavigationBar {
    public NavigationBar(Context context) {
        super(context);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
