/*
 * Shows one marker at the latitude and longitude passed in the intent extras lat and lon, using
 * the Baidu map SDK, and centers the map on that point at zoom 20.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * 显示商家的地理位置
 * */
public class LoactionMap extends Activity {

	private MapView mapView;
	private BaiduMap map;
	private LatLng point;
	private double x, y;

	// 入口
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The SDK is initialized with the application context before setContentView, since the
		// layout holds a MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.locationmap);
		mapView = (MapView) findViewById(R.id.location_map);
		Bundle b = getIntent().getExtras();
		// getDouble gives 0.0 when a key is missing, which would put the marker at 0,0.
		x = b.getDouble("lat");// 纬度
		y = b.getDouble("lon");// 经度
		map = mapView.getMap();
		getLocation();
	}

	// 定位
	public void getLocation() {

		System.out.println("latitude=" + x + ";longitude=" + y);
		// LatLng takes latitude first, so x has to be the lat extra and y the lon extra.
		point = new LatLng(x, y);
		// 图片
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		MarkerOptions option = new MarkerOptions().icon(bitmap).position(point);
		map.addOverlay(option);
		// 定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(20)
				.build();
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// 改变地图状态方法
		map.setMapStatus(mMapStatusUpdate);
	}

	public void doFinish(View v) {
		finish();
	}
}
