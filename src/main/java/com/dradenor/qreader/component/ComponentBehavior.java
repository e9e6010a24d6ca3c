/*
 * Contract for component views: callers bind data with initUI, size with adapte, release with
 * destroy and attach the result of getView.
 */
package com.dradenor.qreader.component;

import android.view.View;

import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public interface ComponentBehavior {
	public void initUI(ComponentBase componentBase);
	public void destroy();
	public void adapte(ComponentWrapper componentWrapper);
	public void initUIForActivity(int type);
	public View getView();
}
