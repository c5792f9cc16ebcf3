/*
 * Provides a full-screen activity that hosts a guide fragment paging through views supplied by a
 * subclass, plus a helper that decodes image resources with less memory.
 */
package com.pelnoro.nsfwlib.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pelnoro.nsfwlib.base.BaseActivity;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * 引导页
 *
 */
public abstract class YwGuideActivity extends BaseActivity {
	public YwGuideFragment guidefragment = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The guide fragment is built anew below; the saved state cannot rebuild it.
		super.onCreate(null);

		// 全屏设置
		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 布局与容器id
		FrameLayout frameLayout = createEmptyFrameLayout(this);
		// The frame's id is the container id that the fragment replacement below targets.
		super.setContentView(frameLayout);

		// 引入引导页Fragment
		guidefragment = new YwGuideFragment(initViewArray());
		// initViewArray runs inside onCreate, so subclasses must build their pages from state
		// available at this point.
		super.replaceFragment(frameLayout.getId(), guidefragment);
	}
	
	protected abstract ArrayList<View> initViewArray();

	/**读取本地图片来减少加载时的内存需求*/
	public Bitmap readBitMap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 and drops alpha. A 1080
		// by 1920 image then takes about 4 MB instead of 8.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = super.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is, null, opt);
	}
}
