/*
 * Lists groups as rows with a fixed default picture, a name and a description. Inflated rows are
 * reused through a ViewHolder stored in the view tag.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.component.FenZuCompent;

import java.io.Serializable;
import java.util.ArrayList;

public class FZAdapter extends BaseAdapter implements Serializable {

	private static final long serialVersionUID = 6187825315898102668L;
	
	private Context context;

	/**
	 * Never null, because setEntities puts an empty list in place of null.
	 */
	private ArrayList<FenZuCompent> entities;
	private LayoutInflater layoutInflater;
	
	public FZAdapter(Context context,
			ArrayList<FenZuCompent> entities) {
		this.context = context;
		setEntities(entities);
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list itself and sends no change notice, so a shown list refreshes only
	 * after notifyDataSetChanged.
	 */
	public void setEntities(ArrayList<FenZuCompent> entities) {
		if (entities != null) {
			this.entities = entities;
		} else {
			this.entities = new ArrayList<FenZuCompent>();
		}
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Holds the three child views found once when a row is inflated.
	 */
	class ViewHolder { 
		ImageView fenzu_image;
		TextView fenzu_name;
		TextView fenzu_description;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		try {
			if (view == null) {
				viewHolder = new ViewHolder();
				view = layoutInflater.inflate(R.layout.view_component_fenzu, null);
				
				viewHolder.fenzu_image = (ImageView) view.findViewById(R.id.fenzu_image);
				viewHolder.fenzu_name = (TextView) view.findViewById(R.id.fenzu_name);
				viewHolder.fenzu_description = (TextView) view.findViewById(R.id.fenzu_description);
				view.setTag(viewHolder);
			} 
			else {
				viewHolder = (ViewHolder) view.getTag();
			}
			
			FenZuCompent fenzu = entities.get(position);
			// Every row gets the same default drawable, and nothing from the group changes the
			// picture.
			viewHolder.fenzu_image.setImageResource(R.drawable.fenzudefault);
			viewHolder.fenzu_name.setText(fenzu.getName());
			viewHolder.fenzu_description.setText(fenzu.getDescription());

		} catch (Exception e) {
		}
		// Errors during binding are swallowed, and the view is returned as far as it got.
		return view;
	}
}
