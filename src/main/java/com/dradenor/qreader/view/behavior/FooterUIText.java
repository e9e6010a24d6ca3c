/*
 * Grey, centered footer label with 12 dp of padding above and below; its text is picked from a
 * fixed table by one of four state constants.
 */
package com.dradenor.qreader.view.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The text a WodfanFooter shows for its loading state.
 */
public class FooterUIText extends TextView {
	/**
	 * The constants index TEXTS directly, so show() accepts only 0 to 3 and any other value throws
	 * ArrayIndexOutOfBoundsException; IDLE maps to an empty text.
	 */
	public static final int IDLE = 0, MORE = 1, LOADING = 2, END = 3;
	private static final String[] TEXTS = { "", "上拉加载更多", "正在加载...", "没有更多了" };

	public FooterUIText(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, pad, 0, pad);
		setGravity(Gravity.CENTER);
		setTextColor(Color.GRAY);
	}

	public void show(int state) {
		setText(TEXTS[state]);
	}
}
