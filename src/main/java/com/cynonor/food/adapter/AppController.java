package com.cynonor.food.adapter;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.volley.n;
import com.android.volley.o;
import com.android.volley.toolbox.h;
import com.android.volley.toolbox.k;

import java.lang.reflect.Field;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();

	private o mRequestQueue;
	private h mImageLoader;

	private static AppController mInstance;

	@Override
	public void onCreate() {
		super.onCreate();

		mInstance = this;
		Typeface typeface = Typeface.createFromAsset(getAssets(),"fonts/kt.ttf");
		Field field;
		try {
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

	public o getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = k.a(getApplicationContext());
		}

		return mRequestQueue;
	}

	public h getImageLoader() {
		getRequestQueue();
		if (mImageLoader == null) {
			mImageLoader = new h(this.mRequestQueue,
					new LruBitmapCache());
		}
		return this.mImageLoader;
	}

	public <T> void addToRequestQueue(n<T> req, String tag) {
		// the tag is passed as an Object so the tag setter is chosen
		req.a(TextUtils.isEmpty(tag) ? (Object) TAG : (Object) tag);
		getRequestQueue().a(req);
	}

	public <T> void addToRequestQueue(n<T> req) {
		req.a((Object) TAG);
		getRequestQueue().a(req);
	}

	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.a(tag);
		}
	}
}
