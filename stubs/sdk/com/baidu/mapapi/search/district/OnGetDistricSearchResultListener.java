// Stands in for the map SDK's district search (an online service): who gets the answers.
package com.baidu.mapapi.search.district;

public interface OnGetDistricSearchResultListener {
	void onGetDistrictResult(DistrictResult result);
}
