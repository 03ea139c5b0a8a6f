// Stands in for the WeChat SDK (sign-in and pay): there is no WeChat app here, so the app cannot be
// registered with it and a request is sent nowhere; both answer false. An answer that the WeChat app
// would send comes in an intent's extras, written by SendAuth.Resp.toBundle.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("wx_errcode")) {
					return false;
				}
				handler.onResp(new SendAuth.Resp(intent.getExtras()));
				return true;
			}
		};
	}
}
