// Stands in for the map SDK (a renderer): there is no map engine to load.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	public static void initialize(Context context) {
		// no engine, no key to check: MapView is a plain view
	}
}
