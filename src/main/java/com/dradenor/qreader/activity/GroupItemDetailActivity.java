/*
 * Lists the books of one group, named by the fenZuCompent extra, from the shared
 * FenZuActivity.maps. The list is re-read on every onResume, so changes made in GroupDialog1 or
 * GroupDialog2, which write new lists into the map, appear on return. A long press opens
 * GroupDialog1 for the pressed book, passing this group's name.
 */
package com.dradenor.qreader.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.adapter.FenZuQuanBuAdapter;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.FenZuCompent;

import java.util.ArrayList;

/**
 * 分组内的书籍详情（即点击的某个分组内所有的书籍详情）
 * 
 */
public class GroupItemDetailActivity extends BaseActivity{
	private ListView group_lv;
	private RelativeLayout back;
	private TextView tv_title;
	private FenZuCompent fenZuCompent;
	private ArrayList<BookItem> books = null;
	private FenZuQuanBuAdapter adapter;
	private SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.groupitemdetail);
		sharedPreferences = getSharedPreferences("分组名称", Activity.MODE_PRIVATE);
		fenZuCompent = (FenZuCompent)getIntent().getSerializableExtra("fenZuCompent");
		initView();
		// The adapter starts empty; onResume, which always runs after onCreate, supplies the
		// books.
		adapter = new FenZuQuanBuAdapter(this,null,true);
		group_lv.setAdapter(adapter);
		addListener();
	}

	private void addListener(){
		group_lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GroupItemDetailActivity.this, GroupDialog1.class);
				// books is the list last passed to the adapter in setData, so position picks the
				// pressed book from it.
				intent.putExtra("book", books.get(position));
				intent.putExtra("groupname", fenZuCompent.getName());
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				// Returning false leaves the long press unconsumed.
				return false;
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
		setData();
	}

	private void initData() {
		tv_title.setText(fenZuCompent.getName());
		// The group's current list is fetched each time rather than the old one kept, because the
		// dialogs store new list objects under the group name.
		books = FenZuActivity.maps.get(fenZuCompent.getName());
	}

	private void setData() {
		adapter.setEntities(books);
		adapter.notifyDataSetChanged();
	}


	private void initView(){
		group_lv = (ListView)findViewById(R.id.groupitemdetail_listview);
		tv_title = (TextView)findViewById(R.id.groupitemdetail_title);
		back = (RelativeLayout)findViewById(R.id.activity_subtopic_titlebar);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
	}
	
}
