package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Baidu map SDK's map (com.baidu.mapapi.map.BaiduMap): its overlays, its centre and the marker tap listener. */
public class BaiduMap {

	/** 地图 Marker 覆盖物点击事件监听接口 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private OnMarkerClickListener markerClickListener;
	private LatLng centre;

	BaiduMap() {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public void clear() {
		overlays.clear();
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.build();
		overlays.add(overlay);
		return overlay;
	}

	public void setMapStatus(MapStatusUpdate update) {
		centre = update.target;
	}

	/** A tap on the middle of the view: the marker standing on the centre gets it. */
	boolean tapCentre() {
		for (int i = overlays.size() - 1; i >= 0; i--) {
			Overlay overlay = overlays.get(i);
			if (overlay instanceof Marker && ((Marker) overlay).position.equals(centre)) {
				return markerClickListener != null && markerClickListener.onMarkerClick((Marker) overlay);
			}
		}
		return false;
	}
}
