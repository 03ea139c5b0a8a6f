/*
 * getDocument posts the document Id with User.ticket through doPostAsyn. The callback runs on the
 * main thread and either starts Problem_detail with the first data entry's content and title or
 * shows the server's errormsg.
 */
package com.cynonor.food.tools;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.cynonor.food.Problem_detail;
import com.cynonor.food.bean.More_problem_bean;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Opens one help document (an article of the home page) in Problem_detail.
 */
public class HelpDocument {

	/** asks for the document by its Id; the reply's data is a list that holds it */
	public static void getDocument(final Context context, String id) {
		// The try is there because doPostAsyn declares Exception. A network failure does not reach
		// the catch: doPost turns it into an errorcode -1 reply, which ends up in the toast below.
		try {
			HttpUtils.doPostAsyn(MyUrl.GetHelpDocument(User.ticket), JsonHelper.getId(id), new HttpUtils.CallBack() {
				@Override
				public void onRequestComplete(String result) {
					JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
					if (jo.get("errorcode").getAsInt() == 0) {
						// Only the first entry of data is used, since the request names a single
						// Id.
						More_problem_bean document = new Gson().fromJson(jo.get("data").getAsJsonArray().get(0),
								More_problem_bean.class);
						Intent intent = new Intent(context, Problem_detail.class);
						intent.putExtra("content", document.getContent());
						// Problem_detail sets its header only when this title extra is non-null.
						intent.putExtra("title", document.getTitle());
						context.startActivity(intent);
					} else {
						Toast.makeText(context, jo.get("errormsg").getAsString(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
