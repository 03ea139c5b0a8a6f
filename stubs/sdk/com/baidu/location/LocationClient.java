// Stands in for the location SDK (a device): start() reports one reading, the last known location
// of Android's LocationManager (GPS when the option opens it, else network); none known gives 0/0.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		if (option.openGps) {
			last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (last == null) {
			last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		BDLocation location = last == null ? new BDLocation(0, 0)
				: new BDLocation(last.getLatitude(), last.getLongitude());
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}

	public void stop() {
		// nothing runs between readings: each start() takes one
	}
}
