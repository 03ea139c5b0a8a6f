package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the extra "Link" (a web page of the home page) in a WebView.
 */
public class WebViewChorm extends Activity {

	public void doFinish(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webviewchorm);
		WebView webView = (WebView) findViewById(R.id.webview_link);
		webView.getSettings().setJavaScriptEnabled(true);
		// links of the page open here too
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getExtras().getString("Link"));
	}
}
