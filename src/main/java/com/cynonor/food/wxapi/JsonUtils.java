/*
 * Fetches a URL with a one-off Apache HttpClient and returns the response as an org.json
 * JSONObject. Each call builds its own timeouts, scheme registry and connection manager, then
 * shuts that manager down in finally, so calls share no state. An I/O failure leaves as the
 * original IOException, thrown without a throws clause through rethrow.
 */
package com.cynonor.food.wxapi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公共json请求
 */
public class JsonUtils {

	/**
	 * 处理SSL请求
	 */
	public static JSONObject initSSLWithHttpClinet(String url) {

		// Remains null when no response line parses, and the caller then receives null.
		JSONObject weixin = null;
		// timeout
		HttpParams httpParameters = new BasicHttpParams();
		// Both limits are 30000 ms, one for connecting and one for waiting on data between reads;
		// going past either raises an IOException from execute or readLine.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		HttpConnectionParams.setTcpNoDelay(httpParameters, true);

		SchemeRegistry supportedSchemes = new SchemeRegistry();
		// Register the "http" protocol scheme, it is required
		// by the default operator to look up socket factories.
		supportedSchemes.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		supportedSchemes.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(), 443));
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(
				httpParameters, supportedSchemes);

		// establish connection manager
		DefaultHttpClient client = new DefaultHttpClient(ccm, httpParameters);

		// make http get request to fetch json string
		HttpGet httpRequest = new HttpGet(url);
		HttpResponse response;
		try {
			response = client.execute(httpRequest);
			HttpEntity resEntity = response.getEntity();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					resEntity.getContent()));
			StringBuilder builder = new StringBuilder();
			// Each line is parsed on its own, so weixin ends as the last line that is valid JSON
			// by itself; a line that fails only prints a stack trace, and reading goes on.
			for (String line = null; (line = reader.readLine()) != null;) {
				builder.append(line);
				try {
					weixin = new JSONObject(line);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} catch (IOException e1) {
			// The type argument RuntimeException lets this compile without a throws clause, and
			// the throw keyword marks this path as ending.
			throw JsonUtils.<RuntimeException>rethrow(e1);
		} finally {
			// closes this call's connection, and with it the response stream
			ccm.shutdown();
		}
		return weixin;
	}

	/**
	 * 不声明受检异常而原样抛出
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the checked exception is thrown unchanged rather
		// than wrapped.
		throw (T) thrown;
	}

}
