/*
 * Application subclass that holds one Volley RequestQueue and one ImageLoader for the whole app,
 * each created on first request. At startup it also replaces the platform SERIF typeface with the
 * bundled fonts/kt.ttf. Adapters and activities reach it through getInstance.
 */
package com.cynonor.food.adapter;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Field;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	private static AppController mInstance;

	@Override
	public void onCreate() {
		super.onCreate();

		// Stored first so that getInstance returns the running application.
		mInstance = this;
		Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/kt.ttf");
		Field field;
		try {
			// Reflection overwrites the static Typeface.SERIF, so text that asks for the serif
			// family gets the asset font. If the field is missing or cannot be accessed, the
			// exception is printed and the platform default stays.
			field = Typeface.class.getDeclaredField("SERIF");
			field.setAccessible(true);
			field.set(null,typeface);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public static synchronized AppController getInstance() {
		if (mInstance == null) {
			mInstance = new AppController();
		}
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		// Called first so that mRequestQueue exists before the ImageLoader is built on it. The
		// loader caches bitmaps in an LruBitmapCache.
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(this.mRequestQueue,
					new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels these
		// requests.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	public <T> void addToRequestQueue(Request<T> req) {
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
}
