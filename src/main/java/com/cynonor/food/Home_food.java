/*
 * Hosts the app's three bottom tabs and swaps the fragment shown in R.id.content when the user
 * picks a tab. onCreate restores the login ticket from shared preferences and opens the tab named
 * by the intent's "page" extra. Later tab changes go through the radio group listener, which shows
 * Login_main instead of the orders or account page while no ticket is stored. A LocationClient is
 * built in initLocation, started in onStart and stopped in onStop. Its listener copies the first
 * fix with nonzero coordinates into AddressLocation. Pressing back twice within two seconds ends
 * the process.
 */
package com.cynonor.food;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cynonor.food.bean.AddressLocation;
import com.cynonor.food.bean.User;

public class Home_food extends FragmentActivity {
	private FragmentManager manager;
	private RadioGroup radioGroup;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	static Activity context;
	private FragmentTransaction tran;
	/**
	 * Name of the tab to open at start, replaced by the intent's "page" extra in onCreate.
	 */
	static String page = "My_main";;
	RadioButton tab1, tab2, tab3;
	static boolean isfirst = true;
	/**
	 * Time of the last back press that showed the exit hint, 0 until then.
	 */
	private long exitTime = 0;
	private LocationClient b_m_LocationClient;
	public static String address;
	private MyLocationListener m_b_m_lLocationlistener;
	/**
	 * Last reported coordinates, 0.0 until a location callback arrives.
	 */
	public double lat = 0.0;
	public double lon = 0.0;

	/**
	 * Builds the client and registers the listener, asking for "bd09ll" coordinates with an
	 * address and with GPS allowed. The client only delivers fixes after start() is called in
	 * onStart.
	 */
	public void initLocation() {
		b_m_LocationClient = new LocationClient(this);
		m_b_m_lLocationlistener = new MyLocationListener();
		b_m_LocationClient.registerLocationListener(m_b_m_lLocationlistener);
		LocationClientOption options = new LocationClientOption();
		options.setCoorType("bd09ll");
		options.setIsNeedAddress(true);
		options.setOpenGps(true);
		System.out.println("option" + options);
		b_m_LocationClient.setLocOption(options);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		tab1 = (RadioButton) findViewById(R.id.tab1);
		tab2 = (RadioButton) findViewById(R.id.tab2);
		tab3 = (RadioButton) findViewById(R.id.tab3);
		context = this;
		initLocation();
		// A null ticket means no login is stored. Tabs 2 and 3 check this before showing their
		// pages.
		User.ticket = getSharedPreferences("userinfo", MODE_PRIVATE).getString("ticket",
				null);
		page = getIntent().getStringExtra("page");
		// Only "My_main", "Order_main" and "Food_main" open a fragment here, and any other value
		// commits nothing. The tab listener below relies on manager being set in these branches.
		if ("My_main".equals(page.toString())) {
			manager = getSupportFragmentManager();
			tran = manager.beginTransaction();
			My_main my_main = new My_main();
			tran.replace(R.id.content, my_main);
			Drawable myDrawable = getResources().getDrawable(R.drawable.mine);
			myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(),
					myDrawable.getMinimumHeight());
			tab3.setCompoundDrawables(null, myDrawable, null, null);
			// The tab is checked before the radio group listener is attached, so this does not run
			// the listener's switch a second time.
			tab3.setChecked(true);
			tab3.setTextColor(getResources().getColor(R.color.main_color));
			tab1.setTextColor(getResources().getColor(R.color.black));
			tran.commit();
		} else if ("Order_main".equals(page.toString())) {
			manager = getSupportFragmentManager();
			tran = manager.beginTransaction();
			Order_main order_main = new Order_main();
			tran.replace(R.id.content, order_main);
			Drawable orderDrawable = getResources()
					.getDrawable(R.drawable.order);
			orderDrawable.setBounds(0, 0, orderDrawable.getMinimumWidth(),
					orderDrawable.getMinimumHeight());
			tab2.setCompoundDrawables(null, orderDrawable, null, null);
			tab2.setChecked(true);
			tab2.setTextColor(getResources().getColor(R.color.main_color));
			tab1.setTextColor(getResources().getColor(R.color.black));
			tran.commit();
		} else if ("Food_main".equals(page.toString())) {
			initLocation();
			manager = getSupportFragmentManager();
			tran = manager.beginTransaction();
			Food_main home_main = new Food_main();
			tran.replace(R.id.content, home_main);
			Drawable homeDrawable = getResources().getDrawable(R.drawable.home);
			homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(),
					homeDrawable.getMinimumHeight());
			tab1.setCompoundDrawables(null, homeDrawable, null, null);
			tab1.setChecked(true);
			tab1.setTextColor(getResources().getColor(R.color.main_color));
			tran.commit();
		}

		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Every case sets tran to a fresh manager.beginTransaction() before adding its content.
						// As a result, the single tran.commit() after the switch always acts on the tab
						// just chosen. The selected tab gets its plain icon and main_color, and
						// the others get their "2" icons and black.
						switch (checkedId) {
						case R.id.tab1:
							tab1.setTextColor(getResources().getColor(
									R.color.main_color));
							tab2.setTextColor(getResources().getColor(
									R.color.black));
							tab3.setTextColor(getResources().getColor(
									R.color.black));

							tran = manager.beginTransaction();
							Drawable homeDrawable = getResources()
									.getDrawable(R.drawable.home);
							homeDrawable.setBounds(0, 0,
									homeDrawable.getMinimumWidth(),
									homeDrawable.getMinimumHeight());
							tab1.setCompoundDrawables(null, homeDrawable, null,
									null);
							Drawable orderDrawable = getResources()
									.getDrawable(R.drawable.order2);
							orderDrawable.setBounds(0, 0,
									orderDrawable.getMinimumWidth(),
									orderDrawable.getMinimumHeight());
							tab2.setCompoundDrawables(null, orderDrawable,
									null, null);
							Drawable myDrawable = getResources().getDrawable(
									R.drawable.mine2);
							myDrawable.setBounds(0, 0,
									myDrawable.getMinimumWidth(),
									myDrawable.getMinimumHeight());
							tab3.setCompoundDrawables(null, myDrawable, null,
									null);
							tran.replace(R.id.content, new Food_main());
							break;
						case R.id.tab2:
							tab1.setTextColor(getResources().getColor(
									R.color.black));
							tab2.setTextColor(getResources().getColor(
									R.color.main_color));
							tab3.setTextColor(getResources().getColor(
									R.color.black));

							tran = manager.beginTransaction();
							Drawable homeDrawable1 = getResources()
									.getDrawable(R.drawable.home2);
							homeDrawable1.setBounds(0, 0,
									homeDrawable1.getMinimumWidth(),
									homeDrawable1.getMinimumHeight());
							tab1.setCompoundDrawables(null, homeDrawable1,
									null, null);
							Drawable orderDrawable1 = getResources()
									.getDrawable(R.drawable.order);
							orderDrawable1.setBounds(0, 0,
									orderDrawable1.getMinimumWidth(),
									orderDrawable1.getMinimumHeight());
							tab2.setCompoundDrawables(null, orderDrawable1,
									null, null);
							Drawable myDrawable1 = getResources().getDrawable(
									R.drawable.mine2);
							myDrawable1.setBounds(0, 0,
									myDrawable1.getMinimumWidth(),
									myDrawable1.getMinimumHeight());
							tab3.setCompoundDrawables(null, myDrawable1, null,
									null);
							if (User.ticket == null) {
								Login_main login_main = new Login_main();
								Bundle bundle = new Bundle();
								// The "page" argument tells Login_main which page was asked for:
								// "Order_main" from here, "My_main" from tab 3.
								bundle.putString("page", "Order_main");
								login_main.setArguments(bundle);
								tran.replace(R.id.content, login_main);
							} else {
								tran.replace(R.id.content, new Order_main());
							}
							break;
						case R.id.tab3:
							tab1.setTextColor(getResources().getColor(
									R.color.black));
							tab2.setTextColor(getResources().getColor(
									R.color.black));
							tab3.setTextColor(getResources().getColor(
									R.color.main_color));

							tran = manager.beginTransaction();
							Drawable homeDrawable2 = getResources()
									.getDrawable(R.drawable.home2);
							homeDrawable2.setBounds(0, 0,
									homeDrawable2.getMinimumWidth(),
									homeDrawable2.getMinimumHeight());
							tab1.setCompoundDrawables(null, homeDrawable2,
									null, null);
							Drawable orderDrawable2 = getResources()
									.getDrawable(R.drawable.order2);
							orderDrawable2.setBounds(0, 0,
									orderDrawable2.getMinimumWidth(),
									orderDrawable2.getMinimumHeight());
							tab2.setCompoundDrawables(null, orderDrawable2,
									null, null);
							Drawable myDrawable2 = getResources().getDrawable(
									R.drawable.mine);
							myDrawable2.setBounds(0, 0,
									myDrawable2.getMinimumWidth(),
									myDrawable2.getMinimumHeight());
							tab3.setCompoundDrawables(null, myDrawable2, null,
									null);
							if (User.ticket == null) {
								Login_main login_main = new Login_main();
								Bundle bundle = new Bundle();
								bundle.putString("page", "My_main");
								login_main.setArguments(bundle);
								tran.replace(R.id.content, login_main);
							} else {
								tran.replace(R.id.content, new My_main());
							}
							break;
						}

						tran.commit();
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, a first press at time t shows the hint and records t. A second press at
			// t+1500 ms falls within 2000 ms and exits, while a press at t+2500 ms only shows the
			// hint again.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			// Returning true consumes the back press, so the default handling does not close the
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// address, lat and lon are updated on every callback, including ones with zero
			// coordinates.
			address = location.getAddrStr();
			lat = location.getLatitude();
			lon = location.getLongitude();
				// Only a fix with both coordinates nonzero is copied into AddressLocation, and
				// then updates stop. Otherwise the client keeps running and waits for the next
				// callback.
				if (lat != 0.0 && lon != 0.0) {
				AddressLocation.ADDRESS = location.getCity();
				AddressLocation.LAT = lat;
				AddressLocation.LON = lon;
				System.out.println("AddressLocation.LAT:" + AddressLocation.LAT);
				System.out.println("AddressLocation.lon:" + AddressLocation.LON);
				AddressLocation.POSTCode = location.getAddress().cityCode;
				b_m_LocationClient.stop();
			}

		}

		public void onConnectHotSpotMessage(String arg0, int arg1) {

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Location updates start each time the screen becomes visible, and onStop pauses them.
		b_m_LocationClient.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		b_m_LocationClient.stop();
	}

}
