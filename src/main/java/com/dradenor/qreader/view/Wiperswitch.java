/*
 * Draws its whole state from one boolean: both the track colour and the knob's side follow
 * checked. Clicks go through toggle, which flips the state, asks for a redraw and then notifies
 * the listener.
 */
package com.dradenor.qreader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track with a knob; a tap toggles it and tells the listener.
 */
public class Wiperswitch extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();
	private OnChangedListener listener;
	private boolean checked;

	public interface OnChangedListener {
		void OnChanged(Wiperswitch wiperSwitch, boolean checkState);
	}

	public Wiperswitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				toggle();
			}
		});
	}

	/** Sets the state without calling the listener. */
	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	public void toggle() {
		setChecked(!checked);
		// The listener is optional; it receives the new state after the redraw has been requested.
		if (listener != null) {
			listener.OnChanged(this, checked);
		}
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// Asks for 52 by 30 dp, adjusted by the parent's spec; at density 2 that is 104 by 60 px
		// unless the spec limits it.
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = getHeight() / 2f;
		track.set(0, 0, getWidth(), getHeight());
		paint.setColor(checked ? 0xff4cd964 : 0xffcccccc);
		canvas.drawRoundRect(track, r, r, paint);
		paint.setColor(Color.WHITE);
		// For a 104 by 60 view, r is 30, so the knob has radius 25.5 and sits at x 30 when off and
		// at x 74 when on.
		canvas.drawCircle(checked ? getWidth() - r : r, r, r * 0.85f, paint);
	}
}
