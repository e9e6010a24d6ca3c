/*
 * Wraps one activity so that callers can show toasts and an OK/cancel alert on it, and close the
 * shared progress dialog, without touching Android's dialog classes.
 */
package com.dradenor.qreader.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toasts and dialogs of one activity.
 */
public class DialogUtil {

	private Activity activity;

	public DialogUtil(Activity activity) {
		this.activity = activity;
	}

	public void displayToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Closes the app's shared progress dialog (CommonUtil.showProgressDialog).
	 */
	public void cancelProgressDialog() {
		CommonUtil.dismissProgressDialog();
	}

	public void showSubscribeAlertDialog(String msg, DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		// A null listener still closes the dialog when its button is pressed, and each call builds
		// and shows a new dialog.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg)
				.setPositiveButton("确定", okListener).setNegativeButton("取消", cancelListener).show();
	}
}
