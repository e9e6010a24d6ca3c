/*
 * A frame that inflates into itself the new-group dialog layout, found by name in the app package;
 * the one-argument constructor passes null attributes.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class FenZuDalogView extends FrameLayout {

	public FenZuDalogView(Context context) {
		this(context, null);
	}

	public FenZuDalogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String packageName = context.getApplicationContext().getPackageName();
		int id=context.getResources().getIdentifier("fenzu_dialog_foregruond_tomfirst", "layout", packageName);
		LayoutInflater.from(context).inflate(
				id, this);	
	}

}
