// Stands in for the map SDK's district search (an online service). It holds no district data: a
// search by city and district is not found and names the city, with a code made from the city name
// and a 0/0 centre; a search by city name alone is found, with neither. Each answer reaches e on
// the main looper, later, as a network answer would.
package com.baidu.platform.core.a;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;

public class d {
	boolean b = true;
	DistrictResult c;
	OnGetDistricSearchResultListener d;
	private final e handler = new e(this);
	private final Handler main = new Handler(Looper.getMainLooper());

	public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
		d = listener;
	}

	public void searchDistrict(String city, String district) {
		if (district == null || district.equals("")) {
			access$2500(this, city);
			return;
		}
		DistrictResult result = new DistrictResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		result.setCityName(city);
		result.setCityCode(city.hashCode() & 0xffff);
		result.setCenterPt(new LatLng(0, 0));
		answer(result);
	}

	static void access$2500(d search, String cityName) {
		DistrictResult result = new DistrictResult();
		result.error = SearchResult.ERRORNO.NO_ERROR;
		result.setCityName(cityName);
		search.answer(result);
	}

	private void answer(final DistrictResult result) {
		main.post(new Runnable() {
			@Override
			public void run() {
				handler.a(result);
			}
		});
	}
}
