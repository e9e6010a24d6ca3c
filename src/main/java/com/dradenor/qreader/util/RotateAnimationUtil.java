/*
 * Each frame first reports its time to the listener, then rotates a Camera by the angle for that
 * time and applies it about the given center. The duration defaults to 500 ms.
 */
package com.dradenor.qreader.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view half a turn about the vertical axis through (centerX, centerY), one way or the
 * other. Past halfway the view is drawn unmirrored, so a caller can swap its content there; the
 * listener gets each frame's interpolated time for that.
 */
public class RotateAnimationUtil extends Animation {
	private final float centerX, centerY;
	private final boolean forward;
	private final Camera camera = new Camera();
	private InterpolatedTimeListener listener;

	public interface InterpolatedTimeListener {
		void interpolatedTime(float interpolatedTime);
	}

	public RotateAnimationUtil(float centerX, float centerY, boolean forward) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.forward = forward;
		setDuration(500);
	}

	public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		if (listener != null) {
			listener.interpolatedTime(interpolatedTime);
		}
		// Times 0.25, 0.5, 0.75 and 1 give 45, 90, -45 and 0 degrees: after 0.5 the angle drops by
		// 180 and then runs back to zero, so the view ends flat.
		float degrees = 180 * interpolatedTime - (interpolatedTime > 0.5f ? 180 : 0);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.rotateY(forward ? degrees : -degrees);
		camera.getMatrix(matrix);
		camera.restore();
		matrix.preTranslate(-centerX, -centerY);
		// Shifting to the center and back makes the center the pivot.
		matrix.postTranslate(centerX, centerY);
	}
}
