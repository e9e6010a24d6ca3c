/*
 * An untitled dialog built entirely in code: a white row holding a spinner and black message text,
 * padded by 16 dp. Touches outside the dialog cannot dismiss it.
 */
package com.dradenor.qreader.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small waiting dialog: a spinner and a message.
 */
public class ProgressDialog extends Dialog {

	/**
	 * The constructor is private, so the only way in is show(), which builds and displays the
	 * dialog in one step. requestWindowFeature has to run before setContentView, which is why it
	 * comes first.
	 */
	private ProgressDialog(Context context, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.BLACK);
		// The left padding only separates the text from the spinner; the row's own padding covers
		// the outer edges.
		text.setPadding(pad, 0, 0, 0);
		layout.addView(text);
		setContentView(layout);
		// Only outside touches are blocked; the back key still cancels the dialog, since a Dialog
		// stays cancelable by default.
		setCanceledOnTouchOutside(false);
	}

	/** Builds the dialog and shows it. */
	public static ProgressDialog show(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context, message);
		dialog.show();
		return dialog;
	}
}
