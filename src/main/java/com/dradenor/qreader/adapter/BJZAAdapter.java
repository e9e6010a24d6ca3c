/*
 * Passes its arguments straight to ZXSDAdapter and adds nothing, so its rows match that adapter's.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;

import com.dradenor.qreader.util.api.model.ComponentBook;

import java.util.ArrayList;

/**
 * 编辑力荐：与其它书城栏目同样的书籍行
 */
public class BJZAAdapter extends ZXSDAdapter {

	public BJZAAdapter(Context context, ArrayList<ComponentBook> entities) {
		super(context, entities);
	}
}
