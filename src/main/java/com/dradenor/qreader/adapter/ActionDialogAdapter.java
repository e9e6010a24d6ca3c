/*
 * Keeps typed form values in a map owned by the adapter, not in the row views. ListView recycles
 * rows, and an EditText would otherwise carry one field's text into another. getView ties a row to
 * its cell and restores that cell's value from the map. Each row's watcher writes edits back under
 * the cell's name.
 */
package com.dradenor.qreader.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.api.model.ActionDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The input rows of a form dialog: one label and one text field per DialogCell. The typed values
 * are kept by the cell's name and read back through getMapValue.
 */
public class ActionDialogAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ActionDialog.DialogCell> params;
	/**
	 * Keyed by DialogCell name, so two cells with the same name share one value. Only fields the
	 * user has typed in get entries.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();

	public ActionDialogAdapter(Context context, ArrayList<ActionDialog.DialogCell> params) {
		this.context = context;
		initParams(params);
	}

	// 换一组输入项时清掉上次填写的值
	public void initParams(ArrayList<ActionDialog.DialogCell> params) {
		// A null list becomes empty, so the count is zero instead of failing.
		this.params = params != null ? params : new ArrayList<ActionDialog.DialogCell>();
		values.clear();
		notifyDataSetChanged();
	}

	public HashMap<String, String> getMapValue() {
		// Returns the live map, so later typing still changes what the caller holds.
		return values;
	}

	@Override
	public int getCount() {
		return params.size();
	}

	@Override
	public Object getItem(int position) {
		return params.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView title;
		EditText value;
		ActionDialog.DialogCell cell;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_actiondialog, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.action_dialog_title);
			holder.value = (EditText) view.findViewById(R.id.action_dialog_value);
			// The watcher writes to whichever cell the recycled row shows now.
			holder.value.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					if (holder.cell != null) {
						values.put(holder.cell.getName(), s.toString());
					}
				}
			});
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ActionDialog.DialogCell cell = params.get(position);
		// Clearing cell first stops setText from firing the watcher into the previous cell's
		// entry. It also stops a restored value being written back. Only then is the row tied to
		// its new cell.
		holder.cell = null;
		holder.title.setText(cell.getTitle());
		holder.value.setText(values.get(cell.getName()));
		holder.cell = cell;
		return view;
	}
}
