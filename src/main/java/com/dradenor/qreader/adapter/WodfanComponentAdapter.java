/*
 * Turns a list of ComponentBase items of one type into rows. setComponents wraps each item in a
 * ComponentWrapper and a WodfanComponent kept at the same index. getView builds a row view only
 * when there is no recycled view, then rebinds it to the item at the current position. Subclasses
 * fill the data and then call notifyDataSetChanged themselves.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradenor.qreader.component.ComponentBehavior;
import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

import java.util.ArrayList;

/**
 * Lists items of one component type, each row built by a WodfanComponent (ComponentFactory picks
 * the view from componentType). components and wodfanComponents stay index-aligned.
 */
public class WodfanComponentAdapter extends BaseAdapter {
	protected Context context;
	private String componentType;
	private ArrayList<ComponentWrapper> components = new ArrayList<ComponentWrapper>();
	private ArrayList<WodfanComponent> wodfanComponents = new ArrayList<WodfanComponent>();

	public WodfanComponentAdapter(Context context, String componentType) {
		this.context = context;
		this.componentType = componentType;
	}

	/**
	 * Without append the rows are replaced. Callers notify afterwards.
	 */
	protected void setComponents(ArrayList<? extends ComponentBase> datas, boolean append) {
		// With append false both lists are cleared, so a null datas leaves the adapter empty. With
		// append true a null datas changes nothing.
		if (!append) {
			components.clear();
			wodfanComponents.clear();
		}
		if (datas == null) {
			return;
		}
		for (ComponentBase data : datas) {
			// Every item is stamped with the adapter's type before it is wrapped, so all rows are
			// built as the same kind of view.
			data.setCompnenType(componentType);
			ComponentWrapper wrapper = new ComponentWrapper();
			wrapper.setComponent(data);
			components.add(wrapper);
			// The two lists grow together, so index i of components and of wodfanComponents always
			// refers to the same item.
			wodfanComponents.add(new WodfanComponent(context, wrapper));
		}
	}

	@Override
	public int getCount() {
		return components.size();
	}

	@Override
	public Object getItem(int position) {
		return components.get(position).getComponent();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WodfanComponent wodfancomponent = wodfanComponents.get(position);
		WodfanComponentHolder componentholder;
		if (convertView == null) {
			componentholder = new WodfanComponentHolder();
			// generateComponent runs only for a new row. After that, the component stored in the
			// holder is reused for whatever position the view shows.
			ComponentBehavior component = wodfancomponent.generateComponent();
			convertView = component.getView();
			componentholder.setComponent(component);
			convertView.setTag(componentholder);
		} else {
			componentholder = (WodfanComponentHolder) convertView.getTag();
		}
		// initUI and initAction run on every bind, new or recycled, so the view carries the data
		// and actions of this position rather than those it last held.
		componentholder.getComponent().initUI(wodfancomponent.getComponentBase());
		wodfancomponent.initAction(componentholder.getComponent().getView());
		return convertView;
	}

	// holds the component bound to a recycled row view
	public final static class WodfanComponentHolder {

		/**
		 * The component whose view is this row; it is set once, when the row is created.
		 */
		private ComponentBehavior component;

		public ComponentBehavior getComponent() {
			return component;
		}

		public void setComponent(ComponentBehavior component) {
			this.component = component;
		}
	}
}
