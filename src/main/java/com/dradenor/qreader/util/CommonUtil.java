package com.dradenor.qreader.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dradenor.qreader.WodfanApplication;

public class CommonUtil {

	private static ProgressDialog progressDialog;

	public static void showToast(String msg) {
		Toast.makeText(WodfanApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(int resId) {
		showToast(WodfanApplication.getInstance().getString(resId));
	}

	/**
	 * Only one dialog is kept; showing a new one closes the previous.
	 */
	public static void showProgressDialog(Context context) {
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	public static String getTag(Class<?> cls) {
		return cls.getSimpleName();
	}

	public static void setHideSoftInputFromWindow(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Meizu firmware adds Build.hasSmartBar(); any other build has no smart bar.
	 */
	public static boolean hasSmartBar() {
		try {
			return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
		} catch (Exception e) {
			return false;
		}
	}

}
