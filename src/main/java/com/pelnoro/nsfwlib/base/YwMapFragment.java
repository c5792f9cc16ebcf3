/*
 * Map fragment that places one marker for an address and reports taps on it to a delegate. An
 * address given as coordinates is shown directly, and any other address is geocoded within city.
 * In both cases the marker is drawn in the geocode callback. The fragment forwards its lifecycle
 * to the map view.
 */
package com.pelnoro.nsfwlib.base;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pelnoro.nsfwlib.R;

import wyp.library.tools.WypLog;

public abstract class YwMapFragment extends BaseFragment implements BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener
{

	private static final String TAG = YwMapFragment.class.getSimpleName();
	private BaiduMap mBaiduMap;
	/**
	 * Not assigned here, so a subclass must set it before viewDidLoad runs.
	 */
	protected MapView mapView;
	protected Marker mMarkerA;
	protected LatLng mLatLng;
	private LatLng mAddressLatLng;
	public MapDelegate delegate;
	private GeoCoder mSearch;
	private boolean useGeocode = true;
	public String address;
	/**
	 * Default city for the geocode request. Set it before viewDidLoad to search elsewhere.
	 */
	public String city = "上海";
	PoiSearch mPoiSearch;

	public YwMapFragment(String address, MapDelegate delegate)
	{
		this.delegate = delegate;
		this.address = address;
	}

	@Override
	public void viewDidLoad()
	{
		try
		{
			// an address of the form "longitude,latitude" is used directly instead of geocoding
			String[] strings = address.split("，|,");
			if (strings.length > 1)
			{
				// LatLng takes latitude first, so "121.47,31.23" gives latitude 31.23 and
				// longitude 121.47.
				mLatLng = mAddressLatLng = new LatLng(Double.parseDouble(strings[1]), Double.parseDouble(strings[0]));
				// Set only once both numbers parsed; a textual address with a comma is geocoded.
				useGeocode = false;
			}
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}

		mBaiduMap = mapView.getMap();
		mBaiduMap.setOnMarkerClickListener(this);
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// The request is sent even for coordinates, because its callback is what draws the marker.
		// Without it, nothing appears.
		mSearch.geocode(new GeoCodeOption().city(city).address(address));

	}

	@Override
	public void onDestroy()
	{
		mSearch.destroy();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		mapView.onResume();
		super.onResume();
	}

	@Override
	public boolean onMarkerClick(Marker marker)
	{
		// mLatLng is the parsed point for coordinate addresses and the geocoded location
		// otherwise.
		if (marker == mMarkerA)
		{
			delegate.onClick_MapDelegate(this, mLatLng);
		}
		// Returning true consumes the tap for every marker.
		return true;
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
	{

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result)
	{
		// Coordinate addresses ignore the geocode result, success or failure, and mark the parsed
		// point.
		if (useGeocode)
		{
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
			{
				Toast.makeText(activity, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			}
			else
			{
				// Removes any earlier overlays before the new marker is added.
				mBaiduMap.clear();
				mLatLng = result.getLocation();
				WypLog.e("BaiduMap", "----维度" + mLatLng.latitude + "----经度" + mLatLng.longitude);
				WypLog.e(TAG, mLatLng.toString());
				MarkerOptions markerOptionsA = new MarkerOptions().position(mLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)).title(address);
				mMarkerA = (Marker) mBaiduMap.addOverlay(markerOptionsA);
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mLatLng));
			}
		}
		else
		{

			MarkerOptions markerOptionsA = new MarkerOptions().position(mAddressLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
			mMarkerA = (Marker) mBaiduMap.addOverlay(markerOptionsA);
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mAddressLatLng));
		}
	}

	public interface MapDelegate
	{
		public void onClick_MapDelegate(YwMapFragment fragment, LatLng latlng);
	}
}
