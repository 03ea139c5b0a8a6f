/*
 * Lets the user send feedback text, with a live counter that shows the trimmed length out of 200.
 * The confirm button starts feedbookThread, which posts the text to the feedback endpoint and
 * hands the raw reply to handler on the main thread. The handler then shows the server's errormsg
 * and clears the field.
 */
package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class Problem extends Activity {
	EditText edt_problem;
	Button btn_confirm;
	TextView tv_title;
	ImageView img_problem_left;
	/**
	 * Shows errormsg whatever the result code is and then empties the input. A reply that is not
	 * valid JSON is only printed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			try {
				JSONObject ob = new JSONObject(msg.obj.toString());
				String msg_json = ob.getString("errormsg");
				Toast.makeText(Problem.this, msg_json, Toast.LENGTH_SHORT).show();
				edt_problem.setText("");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		};
	};
	/**
	 * Reads and trims the EditText on the worker thread, so the text sent is whatever the field
	 * holds when the thread runs.
	 */
	Runnable feedbookThread = new Runnable() {

		@Override
		public void run() {
			String url = MyUrl.CreateFeedBack(User.ticket);
			String bookjson = JsonHelper.feedBack(edt_problem.getText().toString().trim());
			String result = HttpUtils.doPost(url, bookjson);
			Message msg = new Message();
			msg.obj = result;
			handler.sendMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.problem);
		edt_problem = (EditText) findViewById(R.id.edt_problem_txt);
		edt_problem.addTextChangedListener(new TextWatcher());
		btn_confirm = (Button) findViewById(R.id.btn_problem_confirm);
		tv_title = (TextView) findViewById(R.id.txt_title);
		img_problem_left = (ImageView) findViewById(R.id.img_problem_left);
		img_problem_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_title.setText("问题反馈");
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap starts a new thread, so repeated taps send repeated requests.
				new Thread(feedbookThread).start();
			}
		});
	}

	/**
	 * Named like the interface it implements; its only job is to update the counter after each
	 * edit.
	 */
	class TextWatcher implements android.text.TextWatcher {
		private TextView view;

		@Override
		public void afterTextChanged(Editable s) {
			view = (TextView) findViewById(R.id.txt_problem_count);
			// Leading and trailing spaces are not counted, so "  ab " shows "2/200". The 200 is
			// only displayed and is not enforced here.
			int len = s.toString().trim().length();
			view.setText(len + "/" + 200);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
}
