/*
 * Contract for a behavior that runs a server-described action when a view is clicked: the
 * handleAction variants wire the view, and doAction performs the action.
 */
package com.dradenor.qreader.component.action;

import android.view.View;

import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.api.model.ActionBase;

public interface ActionBehavior {
	void doAction(View view, ActionBase action);

	void handleAction(View view, ActionBase action);

	void handleAction(View view, WodfanComponent sourceComponent);

	void handleAction(View view, ActionBase action, WodfanComponent sourceComponent);

}
