package com.cynonor.food.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cynonor.food.R;

/**
 * The "loading" dialog that screens show while they wait for the server.
 */
public class ShowDialog {

	/** shows the dialog, which a touch outside does not close, and returns it */
	public static Dialog showCustomDialog(Context context) {
		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.loading, null);
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window alertWindow = alertDialog.getWindow();
		alertWindow.setGravity(Gravity.CENTER);
		// set after show(), once the window exists, in place of the alert's own layout
		alertWindow.setContentView(relativeLayout);
		return alertDialog;
	}

	/** closes the dialog; null or an already closed dialog is left as it is */
	public static void closeDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
