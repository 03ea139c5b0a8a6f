/*
 * Reached from HelpDocument, which passes a document's content and title as extras. onCreate fills
 * the header, then parses the HTML with Jsoup, makes the image paths absolute and hands the
 * rewritten page to the WebView, so parsing and rewriting must come before the load.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynonor.food.http.MyUrl;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Shows a help document: the extra "title" (when given) and the HTML "content".
 */
public class Problem_detail extends Activity {

	public void doFinish(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.problem_detail);
		Bundle bundle = getIntent().getExtras();
		String title = bundle.getString("title");
		if (title != null) {
			((TextView) findViewById(R.id.txt_title)).setText(title);
		}
		// Parsing first lets image sources be edited as elements, and the serialized document, not
		// the raw extra, is what gets loaded.
		Document doc = Jsoup.parse(bundle.getString("content"));
		for (Element e : doc.select("img[src]")) {
			// relative image paths are made absolute against the server address
			String src = e.attr("src").trim();
			if (src.startsWith("/")) {
				e.attr("src", "http://" + MyUrl.ip + src);
			}
		}
		WebView content = (WebView) findViewById(R.id.problem_detail_content);
		// The page is loaded as data rather than fetched from the server, which is why the image
		// sources were made absolute above.
		content.loadData(doc.toString(), "text/html; charset=UTF-8", null);
	}
}
