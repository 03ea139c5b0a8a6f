// Stands in for the map SDK (a renderer): keeps the map status and the overlays it is given, and
// draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	private MapStatus status;

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	public List<MarkerOptions> getOverlays() {
		return overlays;
	}

	public void setMapStatus(MapStatusUpdate update) {
		status = update.status;
	}

	public MapStatus getMapStatus() {
		return status;
	}
}
