package com.cynonor.food.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs a JSON body to the server and gives back its reply. A failed call gives an error reply
 * of the same shape, so the result is never null.
 */
public class HttpUtils {

	private static final String NETWORK_ERROR = "{\"errorcode\":-1,\"errormsg\":\"网络错误\",\"data\":null}";

	public interface CallBack {
		void onRequestComplete(String result);
	}

	public static String doPost(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			conn.disconnect();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return NETWORK_ERROR;
		}
	}

	/** doPost on a worker thread; the call back runs on the main thread */
	public static void doPostAsyn(final String url, final String body, final CallBack callBack) throws Exception {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final String result = doPost(url, body);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callBack.onRequestComplete(result);
					}
				});
			}
		}.start();
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
