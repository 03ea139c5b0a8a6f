package com.baidu.platform.core.a;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;

class e
  implements com.baidu.platform.base.d<DistrictResult>
{
  final d a;

  e(d search)
  {
    this.a = search;
  }

  @Override
  public void a(DistrictResult result)
  {
    // Only the first not-found answer is retried by city name; a null answer names no city and is
    // handed on. Clearing b before the retry keeps a second not-found from starting another one.
    if (((result == null) || (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) && (this.a.b))
    {
      this.a.b = false;
      String cityName = (result == null) ? null : result.getCityName();
      if ((cityName != null) && (!cityName.equals("")))
      {
        // search again by city name and keep this result for its city code and center
        d.access$2500(this.a, cityName);
        this.a.c = result;
        return;
      }
    }
    // After a retry succeeds, it takes the city code and center from the result kept before the
    // retry.
    if ((!this.a.b) && (this.a.c != null) && (result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR))
    {
      result.setCityCode(this.a.c.getCityCode());
      result.setCenterPt(this.a.c.getCenterPt());
    }
    this.a.b = true;
    this.a.c = null;
    if (this.a.d != null)
    {
      this.a.d.onGetDistrictResult(result);
    }
  }
}
