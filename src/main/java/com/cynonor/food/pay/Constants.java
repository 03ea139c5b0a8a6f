package com.cynonor.food.pay;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * WeChat settings: the app id (a placeholder until a pay reply's "appid" replaces it) and whether
 * WeChat is installed.
 */
public class Constants {

	public static String APP_ID = "wx0000000000000000";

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
