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
		super.onCreate(savedInstanceState);
		// This must stay before setContentView, because window features cannot be requested once
		// content is set.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try
		{
			int key = super.getIntent().getIntExtra(EXTRA_KEY, -99);
			BaseFragment fragment = FRAGMENT_MAP.get(key);
			// The entry is removed as soon as it is read, so each key opens its fragment only
			// once.
			FRAGMENT_MAP.remove(key);
			FrameLayout layout = createEmptyFrameLayout(this);
			super.setContentView(layout);
			replaceFragment(layout.getId(), fragment);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
