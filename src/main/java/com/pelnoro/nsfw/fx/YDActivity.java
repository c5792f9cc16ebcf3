/*
 * Shows the guide page: the five drawables in imgs are handed to a YDPicSwitchView placed in the
 * img_ll layout, and pressing back opens the exit dialog instead of closing the page.
 */
package com.pelnoro.nsfw.fx;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.sollavik.easytax.R;
import com.pelnoro.nsfw.fx.old.Utils;
import com.pelnoro.nsfw.fx.old.YDPicSwitchView;

/**
 * 
 * 类描述：引导页
 *
 */
public class YDActivity extends Activity{

	private final static String TAG = "YDActivity";
	
	private LinearLayout img_ll;
	
	private Integer []imgs = {R.drawable.ywbl_pic, R.drawable.info_query_pic, R.drawable.zcfg_pic, R.drawable.xxgk_pic, R.drawable.diy_pic};
	private YDPicSwitchView switchView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yd);
		init();
	}
	
	private void init(){

		img_ll = (LinearLayout) findViewById(R.id.img_ll);
		
		switchView = new YDPicSwitchView(this, imgs);
		img_ll.addView(switchView);
		
	}

	/**
	 * Replaces the default finish with Utils.showExitDialog.
	 */
	@Override
	public void onBackPressed() {
		Utils.showExitDialog(this);
	}
	
}
