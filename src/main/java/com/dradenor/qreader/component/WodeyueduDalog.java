/*
 * Shows a menu dialog anchored to the bottom of the screen. The i-th child of wodeyuedu_items
 * opens the i-th class in SCREENS, then the dialog closes. Touching outside the dialog cancels it.
 */
package com.dradenor.qreader.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.ApplicationEditActivity;
import com.dradenor.qreader.activity.FeedBackActivity;
import com.dradenor.qreader.activity.FenZuActivity;
import com.dradenor.qreader.activity.FileActivity;
import com.dradenor.qreader.activity.MyAccountActivity;
import com.dradenor.qreader.activity.ReadHistoryActivity;

/**
 * 我的阅读：分组、本地文件、阅读记录、我的账户、意见反馈、设置，点一项打开对应页面。
 */
public class WodeyueduDalog extends Dialog {
	/**
	 * This order must match the order of the children in wodeyuedu_items. The layout needs at
	 * least six children, or getChildAt returns null and onCreate throws.
	 */
	private static final Class<?>[] SCREENS = { FenZuActivity.class, FileActivity.class, ReadHistoryActivity.class,
			MyAccountActivity.class, FeedBackActivity.class, ApplicationEditActivity.class };
	private Context context;

	public WodeyueduDalog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		// The window is available already in the constructor, so its gravity is set before the
		// dialog is first shown.
		getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodeyuedu_dialog);
		setCanceledOnTouchOutside(true);
		ViewGroup items = (ViewGroup) findViewById(R.id.wodeyuedu_items);
		for (int i = 0; i < SCREENS.length; i++) {
			// The class is copied to a final local, so each listener keeps its own screen.
			final Class<?> screen = SCREENS[i];
			items.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(new Intent(context, screen));
					// The dialog is dismissed after the new screen has been started, so it is gone
					// when the user comes back.
					dismiss();
				}
			});
		}
	}
}
