package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map.MapView), which draws Baidu's
 * tiles with native code. This one draws no map: it holds the BaiduMap (markers and centre), and a
 * tap on it is a tap on the map's centre, which hits the marker placed there.
 */
public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap();

	public MapView(Context context) {
		super(context);
		setClickable(true);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public BaiduMap getMap() {
		return map;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		return map.tapCentre() || handled;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		map.clear();
	}
}
