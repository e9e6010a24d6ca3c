/*
 * Builds a small white dialog in code, with a large black title above a grey address, and lets
 * callers fill in both texts; touching outside the dialog closes it.
 */
package com.dradenor.qreader.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog showing a place's title and address (ActionImplementsMap).
 */
public class BasicMapDialog extends Dialog {
	private final TextView title, address;

	public BasicMapDialog(Context context, int theme) {
		super(context, theme);
		// Converts 16 dp to pixels: at density 1.5 this gives 24 px of padding around the box and
		// 12 px above the address.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(pad, pad, pad, pad);
		title = new TextView(context);
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		address = new TextView(context);
		address.setTextColor(Color.DKGRAY);
		address.setPadding(0, pad / 2, 0, 0);
		layout.addView(title);
		layout.addView(address);
		setContentView(layout);
		setCanceledOnTouchOutside(true);
	}

	/**
	 * Can be called before or after show, because both text views exist once the constructor
	 * returns.
	 */
	public void setBasicMapDialogText(String title, String address) {
		this.title.setText(title);
		this.address.setText(address);
	}
}
