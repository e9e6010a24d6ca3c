/*
 * Holds helpers shared by the activities: toasts through the application context, one app-wide
 * progress dialog, hiding the keyboard and probing for a smart bar. It also turns action JSON into
 * ActionFactory behaviors that are either bound to a click or run at once.
 */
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
import com.dradenor.qreader.activity.PingLunActivity;
import com.dradenor.qreader.component.action.ActionBehavior;
import com.dradenor.qreader.component.action.ActionFactory;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.converter.ActionConverter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

public class CommonUtil {

	/**
	 * Static and single, so any screen can close the dialog another screen opened; it keeps its
	 * activity referenced until dismissed.
	 */
	private static ProgressDialog progressDialog;
	private static final Gson actionGson = new GsonBuilder()
			.registerTypeAdapter(ActionBase.class, new ActionConverter()).create();

	public static void showToast(String msg) {
		// The application context lets this run without an activity at hand.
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
		// Cleared even when the dialog was not showing, so no activity stays referenced.
		progressDialog = null;
	}

	public static String getTag(Class<?> cls) {
		return cls.getSimpleName();
	}

	public static void setHideSoftInputFromWindow(Activity activity) {
		View view = activity.getCurrentFocus();
		// Without a focused view there is no window token to hide the keyboard from, so nothing is
		// done.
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
			// getMethod throws NoSuchMethodException where the method is absent, and the catch
			// turns that, or any failed call, into false.
			return (Boolean) Build.class.getMethod("hasSmartBar").invoke(null);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * params is an action as JSON, "actionType" naming it (ActionConverter); anything else gives null.
	 */
	private static ActionBase getAction(String params) {
		try {
			// A null string also gives null, and malformed JSON throws JsonSyntaxException, a kind
			// of JsonParseException, which is caught below.
			return actionGson.fromJson(params, ActionBase.class);
		} catch (JsonParseException e) {
			return null;
		}
	}

	/**
	 * Binds the action named by params (server config or notification) to a click on view.
	 */
	public static void handleAction(View view, String params) {
		ActionBase action = getAction(params);
		ActionBehavior behavior = ActionFactory.create(action);
		if (behavior != null) {
			behavior.handleAction(view, action);
		}
	}

	/**
	 * Runs at once the action an intent carries in "action" (a notification's params), as if clicked.
	 */
	public static void handleSimulationClick(Activity activity, Intent intent) {
		ActionBase action = getAction(intent.getStringExtra("action"));
		ActionBehavior behavior = ActionFactory.create(action);
		if (behavior != null) {
			// The decor view stands in for a clicked view and gives the behavior the activity's
			// context.
			behavior.doAction(activity.getWindow().getDecorView(), action);
		}
	}

	/**
	 * The reply button of a comment opens the comment page of the item (id), titled with the floor
	 * and name answered.
	 */
	public static void handleComment(final Context context, String type, final String id, String commentId,
			final String floor, final String username, View replyView) {
		replyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PingLunActivity.class);
				intent.putExtra("bookId", id);
				// Example: floor "3" and username "user1" give the title "回复 3 user1".
				intent.putExtra("title", "回复 " + floor + " " + username);
				context.startActivity(intent);
			}
		});
	}
}
