package com.cynonor.food.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Message;
import android.widget.Toast;

import com.cynonor.food.UpdateApp;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.MyUrl;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's version, the server's version, and the update: a newer APK is downloaded to external
 * storage as blhfood.apk while UpdateApp.handler is told the percent done.
 */
public class PhoneUtiltool {

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** the versionCode, as the server's VersionCode is compared with it */
	public static String getVersion(Context context) {
		return String.valueOf(packageInfo(context).versionCode);
	}

	public static String getVersionName(Context context) {
		return packageInfo(context).versionName;
	}

	/** blocking: the reply's data holds VersionCode, VersionName and ApkPath */
	public static String getServerVersion() {
		return HttpUtils.doPost("http://" + MyUrl.ip + "/api/getVersion", "{}");
	}

	/** off the main thread: downloads a newer version, else says the app is up to date */
	public static void compareVersion(final Context context, final Activity activity) {
		new Thread() {
			@Override
			public void run() {
				try {
					JSONObject data = new JSONObject(getServerVersion()).getJSONObject("data");
					UpdateApp.serverVersion = data.getString("VersionCode");
					UpdateApp.serverVersionName = data.getString("VersionName");
					if (Integer.parseInt(UpdateApp.serverVersion) > Integer.parseInt(getVersion(context))) {
						download(MyUrl.getImageUrl(data.getString("ApkPath")));
						UpdateApp.downloadResult = "下载完成";
					} else {
						UpdateApp.downloadResult = "已是最新版本";
					}
				} catch (Exception e) {
					e.printStackTrace();
					UpdateApp.downloadResult = "更新失败";
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, UpdateApp.downloadResult, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}

	private static void download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		int length = conn.getContentLength();
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/blhfood.apk");
		byte[] buffer = new byte[8192];
		long done = 0;
		int percent = 0;
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
			done += n;
			// 100 is told only once the file is closed, as UpdateApp then opens it
			if (length > 0 && done * 100 / length != percent && done < length) {
				percent = (int) (done * 100 / length);
				progress(percent);
			}
		}
		out.close();
		in.close();
		progress(100);
	}

	private static void progress(int percent) {
		Message msg = UpdateApp.handler.obtainMessage();
		msg.arg1 = percent;
		msg.sendToTarget();
	}
}
