/*
 * Opens a map dialog showing an action's title and address. handleAction sets a click listener on
 * the view, and each click calls doAction, which builds and shows a new dialog.
 */
package com.dradenor.qreader.component.action;

import android.view.View;

import com.dradenor.qreader.R;
import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ActionMap;
import com.dradenor.qreader.view.BasicMapDialog;

public class ActionImplementsMap implements ActionBehavior {
	public View.OnClickListener listener;

	@Override
	public void doAction(View view, ActionBase action) {
		if (action == null)
			return;
		// The cast throws ClassCastException unless the action is an ActionMap.
		ActionMap map = (ActionMap) action;
		BasicMapDialog mapDialog = new BasicMapDialog(view.getContext(), R.style.MyDialog);
		mapDialog.show();
		mapDialog.setBasicMapDialogText(map.getTitle(), map.getAddress());
	}

	@Override
	public void handleAction(View view, WodfanComponent sourceComponent) {
		handleAction(view, sourceComponent.getActionBase());
	}

	@Override
	public void handleAction(final View view, ActionBase action) {
		if (action == null)
			return;
		final ActionMap map = (ActionMap) action;
		// The listener is created only once, so a later call with a different action still opens
		// the map from the first action.
		if (listener == null)
			listener = new View.OnClickListener() {
				public void onClick(View v) {
					doAction(view, map);
				}
			};

		view.setOnClickListener(listener);
	}

	@Override
	public void handleAction(View view, ActionBase action, WodfanComponent sourceComponent) {
		handleAction(view, action);
	}

}
