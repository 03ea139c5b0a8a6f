/*
 * Receives WeChat's sign-in answer in an activity: onCreate and onNewIntent hand the intent to the
 * WeChat API, which calls back onResp. An agreed answer's authorization code is exchanged on a
 * worker thread for an access token and openid, and those two fetch the user's profile. The
 * resulting JSON, or null after any exception, is posted to the main-thread handler. The handler
 * either toasts an error or opens BindPhone with the profile fields as extras, and it finishes the
 * screen in both cases.
 */
package com.cynonor.food.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cynonor.food.BindPhone;
import com.cynonor.food.pay.Constants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * 微信登录回调：WeChat hands the sign-in answer to this screen. The code gets an access token, the
 * token gets the user's profile, and BindPhone opens with it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate before the first handleIntent; onNewIntent relies on it already being
	 * set.
	 */
	private IWXAPI api;

	/**
	 * Takes the profile from the worker thread. null, or a reply with errcode, ends the login with
	 * a toast.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			JSONObject userinfo = (JSONObject) msg.obj;
			// A reply with errcode is WeChat's error object, from either the token or the profile
			// request; its errmsg is shown, with the generic failure text as the fallback.
			if (userinfo == null || userinfo.has("errcode")) {
				Toast.makeText(WXEntryActivity.this,
						userinfo == null ? "微信登录失败" : userinfo.optString("errmsg", "微信登录失败"), Toast.LENGTH_SHORT).show();
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("openid", userinfo.optString("openid"));
				bundle.putString("nickname", userinfo.optString("nickname"));
				bundle.putString("headimgurl", userinfo.optString("headimgurl"));
				// optInt gives 0 when sex is missing, so BindPhone still receives an int.
				bundle.putInt("sex", userinfo.optInt("sex"));
				bundle.putString("country", userinfo.optString("country"));
				bundle.putString("province", userinfo.optString("province"));
				bundle.putString("city", userinfo.optString("city"));
				Intent intent = new Intent(WXEntryActivity.this, BindPhone.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			// Runs on both branches, so the entry screen closes after either outcome.
			finish();
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the latest answer when the existing activity is reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// errCode 0 means the user agreed; a cancel (-2) or a refusal (-4) ends here.
		if (!(resp instanceof SendAuth.Resp) || resp.errCode != 0) {
			Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		final String code = ((SendAuth.Resp) resp).code;
		// Network calls may not run on the main thread, so both requests run here and only the
		// Message crosses back.
		new Thread() {
			public void run() {
				JSONObject reply = null;
				try {
					reply = JsonUtils.initSSLWithHttpClinet(Constants.WX_API + "/sns/oauth2/access_token?appid="
							+ Constants.APP_ID + "&secret=" + Constants.APP_SECRET + "&code=" + code
							+ "&grant_type=authorization_code");
					// The profile request is made only when the token reply has no errcode;
					// otherwise that error reply is handed on as it is.
					if (reply != null && !reply.has("errcode")) {
						reply = JsonUtils.initSSLWithHttpClinet(Constants.WX_API + "/sns/userinfo?access_token="
								+ reply.getString("access_token") + "&openid=" + reply.getString("openid"));
					}
				} catch (Exception e) {
					System.out.println("微信登录：" + e);
					// Any exception, including a missing access_token or openid key in getString,
					// becomes null, which the handler shows as the generic failure.
					reply = null;
				}
				Message msg = new Message();
				msg.obj = reply;
				handler.sendMessage(msg);
			};
		}.start();
	}
}
