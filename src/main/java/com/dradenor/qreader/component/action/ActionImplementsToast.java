/*
 * Shows a toast with an action's message when the view is clicked. handleAction sets the click
 * listener, and each click calls doAction.
 */
package com.dradenor.qreader.component.action;

import android.view.View;

import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ActionToast;

public class ActionImplementsToast implements ActionBehavior {
	public View.OnClickListener listener;

	@Override
	public void doAction(View view, ActionBase action) {
		if (action == null)
			return;
		// The cast throws ClassCastException unless the action is an ActionToast.
		ActionToast atoast = (ActionToast) action;
		CommonUtil.showToast(atoast.getMessage());
	}

	@Override
	public void handleAction(View view, WodfanComponent sourceComponent) {
		handleAction(view, sourceComponent.getActionBase());
	}

	@Override
	public void handleAction(final View view, ActionBase action) {
		if (action == null)
			return;
		final ActionToast atoast = (ActionToast) action;
		// The listener is built once, so later calls reuse the message from the first action.
		if (listener == null)
			listener = new View.OnClickListener() {
				public void onClick(View v) {
					doAction(view, atoast);
				}
			};

		view.setOnClickListener(listener);
	}

	@Override
	public void handleAction(View view, ActionBase action, WodfanComponent sourceComponent) {
		handleAction(view, action);
	}

}
