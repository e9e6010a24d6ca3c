/*
 * Implements ActionBehavior so that a click on a view opens a new dialog holding an
 * ItemShuChengXianMian filled from the action. The handleAction overloads all lead to the
 * two-argument one, which sets the click listener, and doAction builds and shows the dialog.
 */
package com.dradenor.qreader.component.action;

import android.app.Dialog;
import android.view.View;

import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ActionItemDetail;
import com.dradenor.qreader.view.ItemShuChengXianMian;

/**
 * A click behavior that shows the action's item in a dialog headed by ItemShuChengXianMian, whose
 * like area collects and un-collects the item.
 */
public class ActionImplementsItemDetail implements ActionBehavior {
	/**
	 * Built on the first handleAction call and kept for this instance, so every later call sets
	 * this same listener again.
	 */
	public View.OnClickListener listener;

	@Override
	public void doAction(View view, ActionBase action) {
		if (action == null)
			return;
		// The action must be an ActionItemDetail; any other subtype throws ClassCastException.
		ItemShuChengXianMian itemHead = new ItemShuChengXianMian(view.getContext(), null);
		itemHead.initData((ActionItemDetail) action);
		Dialog dialog = new Dialog(view.getContext());
		dialog.setContentView(itemHead);
		dialog.show();
	}

	@Override
	public void handleAction(View view, WodfanComponent sourceComponent) {
		// Reads the action from the component, so a component without an action binds no click.
		handleAction(view, sourceComponent.getActionBase());
	}

	@Override
	public void handleAction(final View view, final ActionBase action) {
		if (action == null)
			return;
		if (listener == null)
			listener = new View.OnClickListener() {
				public void onClick(View v) {
					doAction(view, action);
				}
			};

		view.setOnClickListener(listener);
	}

	@Override
	public void handleAction(View view, ActionBase action, WodfanComponent sourceComponent) {
		handleAction(view, action);
	}
}
