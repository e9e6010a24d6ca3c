/*
 * Passes the context and theme straight to Dialog and adds no behaviour of its own.
 */
package com.dradenor.qreader.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Confirmation dialog for deleting a reading-history entry; the caller sets its content view.
 */
public class DeleteDialog extends Dialog {

	public DeleteDialog(Context context, int theme) {
		super(context, theme);
	}
}
