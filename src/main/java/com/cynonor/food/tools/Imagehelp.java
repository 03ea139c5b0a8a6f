package com.cynonor.food.tools;

import android.app.Activity;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.cynonor.food.adapter.AppController;

/**
 * Loads an image from the server into an ImageView, at most width x height pixels.
 */
public class Imagehelp {

	public static void imageLoad(Activity activity, String url, ImageView imageView, int width, int height) {
		AppController.getInstance().getImageLoader().get(url, ImageLoader.getImageListener(imageView, 0, 0), width,
				height);
	}
}
