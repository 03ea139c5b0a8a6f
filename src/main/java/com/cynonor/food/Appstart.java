/*
 * Splash screen. It loads the saved ticket into User.ticket and runs a location client while the
 * screen is started. After a fixed 3000 ms delay it opens Home_food on its "Food_main" page and
 * finishes. The jump does not wait for a location fix; a fix that arrives in time is copied into
 * the AddressLocation statics by the listener.
 */
package com.cynonor.food;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cynonor.food.bean.AddressLocation;
import com.cynonor.food.bean.User;

/*
 * 启动页：定位并延时跳转到首页
 */
public class Appstart extends Activity{
	private LocationClient b_m_LocationClient; 
	private MyLocationListener m_b_m_lLocationlistener;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	static String id;
	public static String address;
	/**
	 * 0 also means "no fix": the listener publishes coordinates only when both are non-zero.
	 */
	public double lat = 0;//定义百度地图中的纬度
	public double lon = 0;//定义百度地图中的经度
	
	/**
	 * Must run before onStart, which starts the client built here; onCreate calls it first.
	 */
	public void initLocation() {
	   b_m_LocationClient = new LocationClient(this);
	   m_b_m_lLocationlistener = new MyLocationListener();
	   b_m_LocationClient.registerLocationListener(m_b_m_lLocationlistener); // 注册监听函数
	   LocationClientOption option = new LocationClientOption();
	   option.setCoorType("bd09ll");//百度地图  lat 纬度 lon 经度在中国
	   option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
	   option.setOpenGps(true);// 打开GPS
	   System.out.println("option"+option);
	   b_m_LocationClient.setLocOption(option);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.appstart);
	    initLocation();
	    SharedPreferences sp=getSharedPreferences("userinfo",MODE_PRIVATE);
	    // An empty string is stored when no ticket was saved. BindPhone writes this key after a
	    // successful bind.
	    User.ticket=sp.getString("ticket", "");
	    new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {
	        	Intent intent = null;
	        		intent = new Intent(Appstart.this, Home_food.class);
	        		intent.putExtra("page", "Food_main");
	    		
	        	startActivity(intent);
	        	 Appstart.this.finish();
	        }
	        }, 3000);
	  }

	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// address is set on every callback, even one whose coordinates are zero.
			address=location.getAddrStr();
			lat=location.getLatitude();
			lon=location.getLongitude();
			//定位成功时，判断是否定位成功
			if (lat != 0 && lon != 0) {	
				AddressLocation.ADDRESS=location.getCity();
				AddressLocation.LAT=lat;
				AddressLocation.LON=lon;
				System.out.println("AddressLocation.LAT:"+AddressLocation.LAT);
				System.out.println("AddressLocation.lon:"+AddressLocation.LON);
				AddressLocation.POSTCode=location.getAddress().cityCode;
				// Stopping after the first good fix gives one result per start; onStart starts the
				// client again.
				b_m_LocationClient.stop();
			}
		}

		@Override
		public void onConnectHotSpotMessage(String message, int code) {

		}
	}

	@Override
	protected void onStart() {
	   super.onStart();
	   b_m_LocationClient.start();
	}
	@Override
	protected void onStop() {
	   super.onStop();
	   b_m_LocationClient.stop();
	}
}
