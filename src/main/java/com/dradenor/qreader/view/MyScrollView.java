/*
 * A plain ScrollView offering only the XML-inflation constructor, so it cannot be built from a
 * context alone.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The store pages' scroll container (fragment layouts, id scrollview).
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
