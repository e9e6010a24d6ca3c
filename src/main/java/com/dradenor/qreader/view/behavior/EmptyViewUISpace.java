/*
 * A bare view that draws nothing of its own; its only state is the tag string set in the
 * constructor, which getTag() returns.
 */
package com.dradenor.qreader.view.behavior;

import android.content.Context;
import android.view.View;

import com.dradenor.qreader.util.api.handler.HandlerBase;

/**
 * Blank empty view for a list; tag names the screen that uses it.
 */
public class EmptyViewUISpace extends View {

	public EmptyViewUISpace(Context context, HandlerBase handler, String tag) {
		super(context);
		setTag(tag);
	}
}
