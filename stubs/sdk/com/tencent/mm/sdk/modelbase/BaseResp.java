// Stands in for the WeChat SDK (sign-in and pay): the base of an answer from the WeChat app, which
// travels to the app in a Bundle.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
	/** 0 when the user agreed, -2 when cancelled, -4 when refused */
	public int errCode;

	public void toBundle(Bundle bundle) {
		bundle.putInt("wx_errcode", errCode);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("wx_errcode");
	}
}
