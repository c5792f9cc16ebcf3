/*
 * Extends the shared tab bar controller so that, after the inherited highlight change, the chosen
 * bar item's indicator view is painted in the app's main colour.
 */
package com.pelnoro.nsfw.common;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.pelnoro.nsfw.FXApplication;
import com.pelnoro.nsfwlib.R;

import wyp.library.ui.vc.WypTabBarViewController;
import wyp.library.ui.view.WypBarItem;

public class TabBarViewController extends WypTabBarViewController {

    public TabBarViewController(LinearLayout _linearLayout,
                                FragmentManager _fragmentManager) {
        super(_linearLayout, _fragmentManager);
    }

    @Override
    protected void changeHighlight(WypBarItem _selectItem) {
        super.changeHighlight(_selectItem);

        // The cast requires every item in this tab bar to be a MainBarItem, or it throws
        // ClassCastException.
        MainBarItem __item = (MainBarItem) _selectItem;
        __item.inicatorView.setBackgroundColor(FXApplication.share.getResources().getColor(R.color.main_color));
    }

}
