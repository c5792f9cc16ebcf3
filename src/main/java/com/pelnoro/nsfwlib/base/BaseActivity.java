package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import wyp.library.tools.WypRandomTool;
import wyp.library.tools.WypSizeTool;
import wyp.library.ui.activity.WypActivity;

public class BaseActivity extends WypActivity
{

	/**
	 * Passes the fragment through BaseAutoActivity.FRAGMENT_MAP rather than the intent. The extra
	 * holds only the map key, and the started activity removes the entry when it finishes.
	 */
	public static Intent instance(Context context, BaseFragment fragment)
	{
		Intent intent = new Intent(context, BaseAutoActivity.class);
		int key = WypRandomTool.getRandom4Int(9);
		BaseAutoActivity.FRAGMENT_MAP.put(key, fragment);
		intent.putExtra(BaseAutoActivity.EXTRA_KEY, key);
		return intent;
	}

	public void replaceFragment(int containerViewId, BaseFragment fragment)
	{
		super.getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
	}

	public static FrameLayout createEmptyFrameLayout(Context context)
	{
		FrameLayout frameLayout = new FrameLayout(context);
		// Fragment transactions find their container by view id.
		frameLayout.setId(WypRandomTool.getRandom4Int(8));
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(WypSizeTool.MATCH_PARENT, WypSizeTool.MATCH_PARENT));
		return frameLayout;
	}
}
