/*
 * Shows the installed version name, lets the user start an update check, then shows download
 * progress and opens the package installer. onCreate wires the views and stores a new
 * receiveVersionHandler in the public static handler field, so code outside the activity can post
 * progress messages to it. The button hands this activity to PhoneUtiltool.compareVersion.
 */
package com.cynonor.food;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynonor.food.tools.PhoneUtiltool;

import java.io.File;

public class UpdateApp extends Activity {
	private Button btn;
	private TextView textView;
	private ProgressBar proBar;
	public static String version, versionName;
	TextView title;
	/**
	 * Replaced on every onCreate, so it always points at the handler of the most recently created
	 * instance.
	 */
	public static receiveVersionHandler handler;
	public static String downloadResult;
	public static String serverVersion, serverVersionName;

	/*
	 * 返回
	 */
	public void doFinish(View view) {
		this.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.updateapp);
		title = (TextView) findViewById(R.id.txt_title);
		title.setText("检查更新");
		textView = (TextView) findViewById(R.id.textview_id);
		btn = (Button) findViewById(R.id.button_id);
		proBar = (ProgressBar) findViewById(R.id.progressBar_id);
		version = PhoneUtiltool.getVersion(UpdateApp.this);
		handler = new receiveVersionHandler();
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PhoneUtiltool.compareVersion(UpdateApp.this, UpdateApp.this);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs in onResume, the label is read again each time the activity comes back
		// to the foreground.
		versionName = PhoneUtiltool.getVersionName(UpdateApp.this);
		textView.setText("Version:" + versionName);
	}

	public class receiveVersionHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {// 下载进度
			try {
				// arg1 carries the percentage. At exactly 100, blhfood.apk at the root of external
				// storage is opened with the package-archive MIME type so the system installer
				// handles it. Any exception, including no activity being able to take the intent,
				// is swallowed.
				textView.setText("下载进度：" + msg.arg1 + "%");
				if (msg.arg1 == 100) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					String path = Environment.getExternalStorageDirectory()
							+ "/blhfood.apk";
					File file = new File(path);
					it.setDataAndType(Uri.fromFile(file),
							"application/vnd.android.package-archive");
					startActivity(it);
				}
			} catch (Exception e) {
			}
		}

	}

}
