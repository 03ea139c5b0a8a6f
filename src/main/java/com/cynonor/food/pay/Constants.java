package com.cynonor.food.pay;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * WeChat settings: the app id (a placeholder until a pay reply's "appid" replaces it), its secret,
 * the address of WeChat's web API, and whether WeChat is installed.
 */
public class Constants {

	public static String APP_ID = "wx0000000000000000";

	/** the app secret that goes with APP_ID, a placeholder */
	public static String APP_SECRET = "00000000000000000000000000000000";

	/** WeChat's web API; the system property weixin.api points it elsewhere */
	public static String WX_API = System.getProperty("weixin.api", "https://api.weixin.qq.com");

	public static boolean isWeixinAvilible(Context context) {
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
		for (PackageInfo info : packages) {
			if (info.packageName.equals("com.tencent.mm")) {
				return true;
			}
		}
		return false;
	}
}
