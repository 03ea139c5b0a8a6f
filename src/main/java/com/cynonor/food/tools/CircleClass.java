/*
 * readBitmapViaVolley queues an ImageRequest on the shared Volley queue. When the bitmap arrives,
 * circle crops it, and the result is wrapped in a BitmapDrawable and set on the ImageView.
 */
package com.cynonor.food.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.http.MyUrl;

/**
 * Loads an avatar (a server path or a full URL) through Volley and shows it cut to a circle.
 */
public class CircleClass {
	private Context context;

	public CircleClass(Context context) {
		this.context = context;
	}

	public void readBitmapViaVolley(String url, final ImageView imageView) {
		// Max width and height of 0 ask Volley to decode the image at its full size.
		ImageRequest request = new ImageRequest(MyUrl.getImageUrl(url), new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				imageView.setImageDrawable(new BitmapDrawable(context.getResources(), circle(bitmap)));
			}
		}, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null);
		AppController.getInstance().addToRequestQueue(request);
	}

	/** the middle square of the bitmap, cut to a circle */
	private static Bitmap circle(Bitmap bitmap) {
		// The diameter is the shorter side, so a 300x200 bitmap gives a 200x200 result.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Shifting the shader by half the excess centres the crop: for 300x200 the translation is
		// (-50, 0), so columns 50 to 249 are drawn.
		matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		// Pixels outside the circle stay transparent, because ARGB_8888 keeps an alpha channel.
		new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return round;
	}
}
