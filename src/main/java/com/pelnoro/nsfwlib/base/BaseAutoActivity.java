package com.pelnoro.nsfwlib.base;

import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.HashMap;

import wyp.library.tools.WypRandomTool;

public class BaseAutoActivity extends BaseActivity
{
	protected static HashMap<Integer, BaseFragment> FRAGMENT_MAP = new HashMap<Integer, BaseFragment>();
	protected static final String EXTRA_KEY = "fragment_key_" + WypRandomTool.getRandom4Int(6);

	public BaseAutoActivity()
	{}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The fragment comes from FRAGMENT_MAP, not from the saved state, which cannot rebuild it.
		super.onCreate(null);
		// This must stay before setContentView, because window features cannot be requested once
		// content is set.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try
		{
			int key = super.getIntent().getIntExtra(EXTRA_KEY, -99);
			BaseFragment fragment = FRAGMENT_MAP.get(key);
			// The entry stays until the screen finishes, so a screen recreated after a rotation
			// shows its fragment again. After a process restore the map is empty: close the screen.
			if (fragment == null)
			{
				finish();
				return;
			}
			FrameLayout layout = createEmptyFrameLayout(this);
			super.setContentView(layout);
			replaceFragment(layout.getId(), fragment);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		if (isFinishing())
		{
			FRAGMENT_MAP.remove(getIntent().getIntExtra(EXTRA_KEY, -99));
		}
		super.onDestroy();
	}

}
