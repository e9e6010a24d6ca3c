/*
 * Inflates a layout found by name at run time in the application's package straight into this
 * FrameLayout; if the name is missing, getIdentifier returns 0 and inflation fails.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class ChongMingMingDalogView extends FrameLayout {
	public ChongMingMingDalogView(Context context) {
		this(context, null);
	}

	public ChongMingMingDalogView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String packaname = context.getApplicationContext().getPackageName();
		int id = 0;
		id = context.getResources().getIdentifier("fenzuChongMingMing_dialog_foregruond_tomfirst", "layout", packaname);
		LayoutInflater.from(context).inflate(id, this);
	}

}
