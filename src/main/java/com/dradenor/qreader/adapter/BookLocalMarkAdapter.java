/*
 * Feeds a list view with rows built from ComponentBookLocalMark records, where each row is drawn
 * by a component object instead of a fixed layout. setData wraps every record in a
 * ComponentWrapper and pairs it with a WodfanComponent at the same index, which keeps two lists in
 * step. getView reads both lists at a position, creates or reuses the row's component through the
 * view tag, and binds it in a set order.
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
import com.dradenor.qreader.util.api.model.ComponentBookLocalMark;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

import java.io.Serializable;
import java.util.ArrayList;

public class BookLocalMarkAdapter extends BaseAdapter implements
		Serializable {

	private Context context;

	/**
	 * Kept parallel to wodfanComponents, so index i of both lists describes the same row;
	 * setDataNull sets both to null.
	 */
	private ArrayList<ComponentWrapper> components;
	private ArrayList<WodfanComponent> wodfanComponents;

	private BookItem book;

	/**
	 * Read only when setData builds components. A mark set later reaches only components built by
	 * later setData calls, so the constructor's build gets null.
	 */
	private String componentMark;

	/**
	 * Taken once from ComponentFactory at construction and reported by getViewTypeCount.
	 */
	private int typeCount;

	/**
	 * Both start at 0 and nothing here changes them. activityType goes into each new
	 * WodfanComponent, and adapterType goes into the size change in getView.
	 */
	private int adapterType, activityType;

	private static final long serialVersionUID = 8372392092412251113L;

	/**
	 * Both lists must exist before setData runs, because setData clears components in place.
	 */
	public BookLocalMarkAdapter(Context context,
			ArrayList<ComponentBookLocalMark> datas, BookItem book) {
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
		// Returns zero after setDataNull, which leaves the list view with no rows.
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
		// A position that either list can't serve, such as after setDataNull or when the lists
		// differ in length, returns the caller's convertView unbound, possibly null.
		if (wodfanComponents == null
				|| components == null
				|| (wodfanComponents != null && position >= wodfanComponents
						.size())
				|| (components != null && position >= components.size())) {
			return convertView;
		}
		WodfanComponent wodfancomponent = wodfanComponents.get(position);
		WodfanComponentHolder componentholder;
		// A view with no tag carries no holder, so a new component is generated and its view
		// becomes the row. Otherwise the component stored in the tag is reused and only rebound
		// below.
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
		// Binding runs in this order: actions attach to the component's view, UI is set from the
		// component base, the wrapper's data is applied, activity UI is set, and the size change
		// comes last.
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
	 * Null data only signals a refresh. With append false, components is cleared, each record gets
	 * the type string booklocalmark, and a fresh WodfanComponent list is swapped in. With append
	 * true, both lists stay as they are and only a refresh is signalled. Example: three records
	 * with append false give getCount 3.
	 */
	public void setData(ArrayList<ComponentBookLocalMark> datas, boolean append) {

		if (datas == null) {
			this.notifyDataSetChanged();
		} else {
			if (append == false) {
				components.clear();
				ArrayList<WodfanComponent> wComponent = new ArrayList<WodfanComponent>();
				for (int i = 0; i < datas.size(); i++) {
					ComponentWrapper componentwrapper = new ComponentWrapper();
					datas.get(i).setCompnenType("booklocalmark");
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
	 * After this, getCount returns 0 and getView hands back convertView untouched.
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
