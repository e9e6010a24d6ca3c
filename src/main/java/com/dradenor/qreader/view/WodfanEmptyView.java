/*
 * Adds the given view stretched to fill the frame; each call to initEmptyView stacks another child
 * on top instead of replacing the previous one.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dradenor.qreader.util.api.handler.HandlerBase;

/**
 * Empty view for a list, holding the UI given to initEmptyView.
 */
public class WodfanEmptyView extends FrameLayout {

	public WodfanEmptyView(Context context) {
		super(context);
	}

	public void initEmptyView(View ui, HandlerBase handler) {
		addView(ui, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
