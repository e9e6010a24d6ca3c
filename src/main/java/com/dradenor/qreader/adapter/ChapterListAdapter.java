/*
 * Backs a list view of Chapter records, with each row drawn by a component object. setData turns
 * every chapter into a ComponentWrapper plus a WodfanComponent stored at the same index of two
 * parallel lists. getView reads both at a position, builds or reuses the row's component from the
 * view tag, and binds it step by step.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.ComponentBehavior;
import com.dradenor.qreader.component.ComponentFactory;
import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.model.Chapter;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

import java.io.Serializable;
import java.util.ArrayList;

public class ChapterListAdapter extends BaseAdapter implements
		Serializable {

	private Context context;

	/**
	 * Index i here and in wodfanComponents refer to the same chapter; setDataNull makes both null.
	 */
	private ArrayList<ComponentWrapper> components;
	private ArrayList<WodfanComponent> wodfanComponents;

	private BookItem book;

	/**
	 * Used only while setData builds components. A mark set after a build affects only later
	 * builds, so the constructor's build runs with null.
	 */
	private String componentMark;

	/**
	 * Fixed at construction from ComponentFactory and returned by getViewTypeCount.
	 */
	private int typeCount;

	/**
	 * Both stay 0 here. activityType is handed to each new WodfanComponent, and adapterType is
	 * handed to the size change in getView.
	 */
	private int adapterType, activityType;

	private static final long serialVersionUID = 8372392092412251113L;

	/**
	 * The lists are created before setData because setData clears components in place.
	 */
	public ChapterListAdapter(Context context, ArrayList<Chapter> datas,
			BookItem book) {
		this.context = context;

		components = new ArrayList<ComponentWrapper>();
		wodfanComponents = new ArrayList<WodfanComponent>();
		typeCount = ComponentFactory.getComponentTypeCount();

		this.adapterType = 0;
		this.activityType = 0;

		this.book = book;

		this.setData(datas, false);
	}

	@Override
	public int getCount() {
		// Returns zero once setDataNull has run.
		return components != null ? components.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return components != null ? components.get(position) != null ? components
				.get(position) : null
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WodfanLog.d("GETTING VIEW POSITION:"+position);
		// When a position is out of range for either list, or the lists are null, the given
		// convertView is returned without binding, possibly null.
		if (wodfanComponents == null
				|| components == null
				|| (wodfanComponents != null && position >= wodfanComponents
						.size())
				|| (components != null && position >= components.size())) {
			return convertView;
		}
		WodfanComponent wodfancomponent = wodfanComponents.get(position);
		WodfanComponentHolder componentholder;
		// A missing tag means no holder, so a new component is generated and its view becomes the
		// row. A tagged view keeps its stored component and is only rebound.
		if (convertView == null || convertView.getTag() == null) {
			componentholder = new WodfanComponentHolder();
			ComponentBehavior component = wodfancomponent.generateComponent();
			convertView = component.getView();
			componentholder.setComponent(component);
			convertView.setTag(componentholder);
		} else {
			componentholder = (WodfanComponentHolder) convertView.getTag();
		}

		ComponentWrapper wrapper = components!=null?components.get(position):null;
		// Order of binding: actions go onto the view, the UI is set from the component base, the
		// wrapper's data is applied, activity UI is set, and the size is changed last using
		// adapterType.
		wodfancomponent.initAction(componentholder.getComponent().getView());
		componentholder.getComponent().initUI(
				wodfancomponent.getComponentBase());
		componentholder.getComponent().adapte(wrapper);
		componentholder.getComponent().initUIForActivity(
				wodfancomponent.getActivityType());
		ComponentFactory.changeComponentSize(componentholder.getComponent(),
				wrapper, adapterType, true);

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return typeCount;
	}

	public void setComponentMark(String mark) {
		this.componentMark = mark;
	}

	/**
	 * Null data only triggers a refresh. With append false, components is cleared, each chapter
	 * gets the type string chapterlist, and a new WodfanComponent list replaces the old one. With
	 * append true, nothing is added and only a refresh follows. Example: five chapters with append
	 * false give five rows.
	 */
	public void setData(ArrayList<Chapter> datas, boolean append) {

		if (datas == null) {
			this.notifyDataSetChanged();
		} else {
			if (append == false) {
				components.clear();
				ArrayList<WodfanComponent> wComponent = new ArrayList<WodfanComponent>();
				for (int i = 0; i < datas.size(); i++) {
					ComponentWrapper componentwrapper = new ComponentWrapper();
					datas.get(i).setCompnenType("chapterlist");
					componentwrapper.setComponent(datas.get(i));
					components.add(componentwrapper);
					wComponent.add(new WodfanComponent(context,
							componentwrapper, activityType, componentMark));
				}
				this.wodfanComponents = wComponent;
			}
			this.notifyDataSetChanged();
		}

	}

	/**
	 * Leaves getCount at 0, and getView then returns convertView as given.
	 */
	public void setDataNull() {
		this.components = null;
		this.wodfanComponents = null;
		this.notifyDataSetChanged();
	}

	// holds the component bound to a recycled row view
	public final static class WodfanComponentHolder {

		private ComponentBehavior component;

		public ComponentBehavior getComponent() {
			return component;
		}

		public void setComponent(ComponentBehavior component) {
			this.component = component;
		}

	}
}
