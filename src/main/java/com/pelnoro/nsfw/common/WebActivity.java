/*
 * Web page screen built on the shared web activity. The static factory packs the page address,
 * navigation title and a landscape flag into an Intent. The two layout overrides supply the
 * portrait or landscape layout, and initView fills the inherited navigationBar and webView fields
 * from that layout.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.base.YwWebActivity;
import com.pelnoro.ui.YwNavigationBar;

public class WebActivity extends YwWebActivity {
    public static String TAG = WebActivity.class.getSimpleName();

    String title;

    /**
     * The extra keys are spelled exactly as shown, including "isLanscape", and whatever reads
     * these extras must use the same strings.
     */
    public static Intent createIntent(Context __context, String __address, String __navTitle, boolean __isLanscape) {
        Intent __returnIntent = new Intent(__context, WebActivity.class);
        __returnIntent.putExtra("address", __address);
        __returnIntent.putExtra("navTitle", __navTitle);
        __returnIntent.putExtra("isLanscape", __isLanscape);
        return __returnIntent;
    }

    @Override
    public int loadView_Lanscape() {
        return R.layout.base_web_layout_lanscape;
    }

    @Override
    public int loadView() {
        return R.layout.base_web_layout;
    }

    @Override
    public void initView() {
        // The layout must contain navigation_bar, and that bar must have a navLeftItem, because
        // the listener below is attached straight away.
        this.navigationBar = (YwNavigationBar) super.findViewById(R.id.navigation_bar);
        navigationBar.navLeftItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The left navigation item closes this whole activity. It does not step back
                // through the page history.
                WebActivity.this.finish();
            }
        });
        this.webView = (WebView) super.findViewById(R.id.web_view);
    }
}
