/*
 * A map screen that supplies its own layout. It sets the search city and binds the map view before
 * calling the base viewDidLoad, so both fields are already set when that method runs.
 */
package com.pelnoro.nsfw.common;

import android.annotation.SuppressLint;

import com.baidu.mapapi.map.MapView;
import com.sollavik.easytax.R;
import com.pelnoro.nsfwlib.base.YwMapFragment;

@SuppressLint("ValidFragment")
public class MapFragment extends YwMapFragment {

	
	public MapFragment(String address, MapDelegate delegate) {
		super(address, delegate);
	}

	
	@Override
	public Object loadView() {
		return R.layout.base_map_fragment;
	}
	
	@Override
	public void viewDidLoad() {
		city = "上海";
		mapView = (MapView) super.findViewById(R.id.bmapsView);
		super.viewDidLoad();
	}
}
