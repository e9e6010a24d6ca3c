/*
 * Lists every topic of one location. onCreate wires the back button and row clicks, then requests
 * category data for the locationNo it was given. onFenLeiRequestFinish fills the list from that
 * reply's node02 entries. The topics field holds the same list the rows were built from, so a row
 * position indexes it directly when a topic is opened. A null reply, or one without node02, leaves
 * the list empty.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dradenor.qreader.R;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.api.handler.FenLeiHandler;
import com.dradenor.qreader.util.api.model.DataFenlei;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 全部专题：取 locationNo 位置的专题(同分类页的专题)，点击进入专题书单 SubTopicActivity。
 */
public class TopicMoreActivity extends ActivityBase implements FenLeiHandler.OnFenLeiRequestListener {
	private ListView listView;
	/**
	 * Null until data arrives. Rows exist only after it is set, so a click always finds it filled.
	 */
	private ArrayList<DataFenlei.ZhuantiCell> topics;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicmore);
		findViewById(R.id.topicmore_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView = (ListView) findViewById(R.id.topicmore_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DataFenlei.ZhuantiCell topic = topics.get(position);
				Intent intent = new Intent(TopicMoreActivity.this, SubTopicActivity.class);
				intent.putExtra("id", topic.getId());
				intent.putExtra("name", topic.getName());
				// Forwards the topic's own location number, not the one this page was opened with.
				intent.putExtra("locationNo", topic.getLocationNo());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		FenLeiHandler handler = new FenLeiHandler();
		handler.setFenLeiListener(this);
		ApiUtil.getInstance().loadFenlei(getIntent().getStringExtra("locationNo"), handler);
	}

	@Override
	public void onFenLeiRequestFinish(DataFenlei data, FenLeiHandler handler) {
		if (data == null || data.getNode02() == null) {
			return;
		}
		topics = data.getNode02();
		// Each row maps "name" and "description" to the two text lines of the platform's two-line
		// list item.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (DataFenlei.ZhuantiCell topic : topics) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("name", topic.getName());
			row.put("description", topic.getDescription());
			rows.add(row);
		}
		listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "description" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
