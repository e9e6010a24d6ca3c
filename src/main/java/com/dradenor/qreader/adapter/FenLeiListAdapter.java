/*
 * Drives a list whose rows are components chosen per item by ComponentFactory, so one list can mix
 * kinds of rows. setData keeps commentitems and wodfanComponents parallel, replacing or extending
 * both together. getView builds or reuses a row's component and sets its UI. Comment rows are then
 * passed to CommonUtil.handleComment with this adapter's type and id, and actions are attached
 * last.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dradenor.qreader.component.ComponentBehavior;
import com.dradenor.qreader.component.ComponentCommentView;
import com.dradenor.qreader.component.ComponentFactory;
import com.dradenor.qreader.component.WodfanComponent;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.api.model.ComponentWrapper;

import java.util.ArrayList;

public class FenLeiListAdapter extends BaseAdapter {
	private Context context;

	/**
	 * Parallel to commentitems: entry i is built from commentitems.get(i).
	 */
	ArrayList<WodfanComponent> wodfanComponents = new ArrayList<WodfanComponent>();

	/**
	 * Holds the list given to the constructor or to a replacing setData call itself, not a copy,
	 * so an append also adds to that caller's list.
	 */
	ArrayList<ComponentWrapper> commentitems;
	/**
	 * id and type reach CommonUtil.handleComment only for comment rows, so they need to be set
	 * before those rows render.
	 */
	private String id;
	private String type;

	public FenLeiListAdapter(Context context,
			ArrayList<ComponentWrapper> commentitems) {
		this.context = context;
		this.commentitems = commentitems;
		setData(commentitems, false);
	}

	public ArrayList<ComponentWrapper> getCommentitems() {
		return commentitems;
	}

	public int getCount() {
		// Needs commentitems to be non-null, because the constructor keeps whatever list it is
		// given.
		return commentitems.size();
	}

	public String getId() {
		return id;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// Rows are recycled only within their component kind, so a recycled view always holds the
	// component its row needs.
	@Override
	public int getItemViewType(int position) {
		return ComponentFactory.getComponentType(commentitems.get(position));
	}

	@Override
	public int getViewTypeCount() {
		return ComponentFactory.getComponentTypeCount();
	}

	public String getType() {
		return type;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		WodfanComponent wodfancomponent = wodfanComponents.get(position);
		WodfanComponentAdapter.WodfanComponentHolder componentholder;
		// Only a null convertView creates a component. A recycled view comes from a row of the same
		// view type of this adapter, so its tag holds a component of this row's kind.
		if (convertView == null) {
			componentholder = new WodfanComponentAdapter.WodfanComponentHolder();
			ComponentBehavior component = wodfancomponent.generateComponent();
			convertView = component.getView();
			componentholder.setComponent(component);
			convertView.setTag(componentholder);
		} else {
			componentholder = (WodfanComponentAdapter.WodfanComponentHolder) convertView
					.getTag();
		}

		// UI is set from the component base first, comment rows are wired next, and actions attach
		// last.
		componentholder.getComponent().initUI(
				wodfancomponent.getComponentBase());

		// Only comment components are wired, using this adapter's type and id plus the row's
		// comment id, floor, user name and reply image view.
		if(componentholder.getComponent() instanceof ComponentCommentView) {
			CommonUtil.handleComment(context, getType(), getId(),
					((ComponentCommentView)componentholder.getComponent()).getStrCommentId(),
					((ComponentCommentView)componentholder.getComponent()).getFloor(),
					((ComponentCommentView)componentholder.getComponent()).getUsername(),
					((ComponentCommentView)componentholder.getComponent()).getReplyImageView());
		}
		wodfancomponent.initAction(componentholder.getComponent().getView());
		return convertView;
	}

	/**
	 * Null items change nothing. With append true, the new items go onto both lists and a refresh
	 * is signalled. With append false, both lists are replaced and the new component list is
	 * swapped in at the end without a notify, so a shown list updates on the next
	 * notifyDataSetChanged. Example: 4 rows plus an append of 2 give 6 rows, with the new
	 * components at indexes 4 and 5.
	 */
	public void setData(ArrayList<ComponentWrapper> items, boolean append) {
		if (items != null) {
			if (append == true) {
				commentitems.addAll(items);

				ArrayList<WodfanComponent> addWodfanComponents = new ArrayList<WodfanComponent>();
				for (int i = 0; i < items.size(); i++) {
					addWodfanComponents.add(new WodfanComponent(context, items
							.get(i)));
				}

				wodfanComponents.addAll(addWodfanComponents);

				this.notifyDataSetChanged();
				return;
			}

			commentitems = items;
			ArrayList<WodfanComponent> wodfanComponents = new ArrayList<WodfanComponent>();
			for (int i = 0; i < items.size(); i++) {
				wodfanComponents
						.add(new WodfanComponent(context, items.get(i)));
			}

			this.wodfanComponents = wodfanComponents;
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}
}
