/*
 * Shows one image cell whose picture is loaded from a URL taken from a ComponentCell.
 * initUIForActivity adjusts the layout for specific screen types. destroy cancels any pending
 * image load for the cell's ImageView, so it should be called when the cell is discarded.
 */
package com.dradenor.qreader.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentCell;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

public class ComponentCellView extends RelativeLayout implements
		ComponentBehavior {

	private ImageView imageView;
	private LinearLayout layout;

	public ComponentCellView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_component_cell, this);

		imageView = (ImageView) findViewById(R.id.view_component_cell_id);
		
		// This container is shown only for activity type 1.
		layout = (LinearLayout)findViewById(R.id.view_component_cell_ll);
	}

	public void adapte(ComponentWrapper componentWrapper) {
	}

	public void destroy() {
		ImageUtil.cancelTask(this.imageView);
	}

	public View getView() {
		return this;
	}

	public void initUI(ComponentBase componentBase) {
		if (componentBase instanceof ComponentCell) {
			ComponentCell componentCell = (ComponentCell) componentBase;

			// Loading goes through ImageUtil, and destroy cancels it with the same ImageView.
			ImageUtil.displayImage(componentCell.getUrl(), this.imageView);
		}

	}

	public void initUIForActivity(int activityType) {
		// Only types 1 and 7 change anything; every other value leaves the inflated layout as is.
		switch (activityType) {
		case 1:
			this.layout.setVisibility(View.VISIBLE);
			break;
		case 7:
			// LayoutParams resolves to RelativeLayout.LayoutParams here, because the class extends
			// RelativeLayout.
			LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// The margins are raw pixel values, giving 10 px on the left and right and none above
			// or below.
			lp.setMargins(10, 0, 10, 0);

			this.imageView.setLayoutParams(lp);
			break;
		}
	}
}
