/*
 * Opens the URI carried by an action with an ACTION_VIEW intent. handleAction sets a click
 * listener on the view, and each click calls doAction, which starts the intent.
 */
package com.dradenor.qreader.component.action;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.api.model.ActionBase;
import com.dradenor.qreader.util.api.model.ActionOpenApp;

public class ActionImplementsOpenApp implements ActionBehavior {
	public View.OnClickListener listener;

	@Override
	public void doAction(View view, ActionBase action) {
		if (action == null)
			return;
		ActionOpenApp openApp = (ActionOpenApp) action;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// With ACTION_VIEW and a URI, the system picks the app that handles the URI's scheme.
		// startActivity throws ActivityNotFoundException if no app handles it.
		intent.setData(Uri.parse(openApp.getUri()));
		view.getContext().startActivity(intent);
	}

	@Override
	public void handleAction(View view, WodfanComponent sourceComponent) {
		handleAction(view, sourceComponent.getActionBase());
	}

	@Override
	public void handleAction(final View view, ActionBase action) {
		if (action == null)
			return;
		final ActionOpenApp openApp = (ActionOpenApp) action;
		// Only the first call creates the listener, so the first action's URI stays bound.
		if (listener == null)
			listener = new View.OnClickListener() {
				public void onClick(View v) {
					doAction(view, openApp);
				}
			};

		view.setOnClickListener(listener);
	}

	@Override
	public void handleAction(View view, ActionBase action, WodfanComponent sourceComponent) {
		handleAction(view, action);
	}

}
