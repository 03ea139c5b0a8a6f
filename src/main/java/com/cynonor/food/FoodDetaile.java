/*
 * Shows one dish: its name, price and picture come from the intent extras, and its HTML
 * description goes into a WebView. Image tags in the description whose src starts with "/" are
 * rewritten against the server address before the HTML is loaded. With no description, the WebView
 * is hidden.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cynonor.food.adapter.AppController;
import com.cynonor.food.http.MyUrl;

import org.jsoup.Jsoup;

public class FoodDetaile extends Activity {
	/**
	 * Volley image loader taken from AppController, used by the NetworkImageView to fetch the dish
	 * picture from the "url" extra.
	 */
	com.android.volley.toolbox.ImageLoader imageLoader = AppController
			.getInstance().getImageLoader();
	NetworkImageView img;
    TextView name;
    WebView content;
    TextView price;
	private void init() {
		name=(TextView)findViewById(R.id.fd_name);
		content=(WebView)findViewById(R.id.fd_concent);
		price=(TextView)findViewById(R.id.fd_price);
		img=(NetworkImageView)findViewById(R.id.fd_img);
	}
	/**
	 * Closes the screen. It takes a View so it can serve as a click handler.
	 */
	public void doFinish(View arg0) {
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fooddetail);
		init();
		TextView txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText("菜品详情");
		Bundle bundle = getIntent().getExtras();
		String dobj=bundle.getString("content");
		String dimg=bundle.getString("url");
		String dname=bundle.getString("name");
		String dprice =bundle.getString("price");
	img.setImageUrl(dimg, imageLoader);
	name.setText(dname);
	price.setText(dprice);
		// A null or empty description hides the WebView instead of loading an empty page.
		if (dobj!=null&&dobj.length()>0) {
			String add = "http://" + MyUrl.ip;
			String dimgs = null;
			org.jsoup.nodes.Document doc = Jsoup.parse(dobj);
			for (org.jsoup.nodes.Element e : doc.select("img[src]")) {
				String imgUrl = e.attr("src");

				// relative image paths are made absolute against the server address
				if (imgUrl.trim().startsWith("/")) {
					dimgs = add + imgUrl;
					e.attr("src", dimgs);

				}

			}
			// The rewritten document is serialized back into a full HTML string for the WebView.
			String datas = doc.toString();
			System.out.println(dobj);
			// Loaded as plain text, not as a data: URL, so "%" and "#" in the HTML stay as they are.
			content.loadDataWithBaseURL(null, datas, "text/html", "UTF-8", null);

		}else{
			
			content.setVisibility(View.GONE);
		}			

	}

}
