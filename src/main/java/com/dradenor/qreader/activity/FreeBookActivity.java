/*
 * Shows three lists of free books, one each for nan, nv and chuban, fetched with one ApiUtil
 * request made in onCreate. The activity is the request handler's listener. onFreeListSuccess
 * stores the three nodes, fills each MyListView with a ZXSDAdapter and scrolls to the top. Each
 * "more" button opens FreeListActivity with its node's indexType and locationNo.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.adapter.ZXSDAdapter;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.MyListView;
import com.dradenor.qreader.util.api.handler.FreeListHandler;
import com.dradenor.qreader.util.api.model.DataXianMian;
import com.dradenor.qreader.util.api.model.FreeListData;

/**
 * 限免
 */
public class FreeBookActivity extends ActivityBase implements View.OnClickListener,FreeListHandler.FreeListListener {
	private LinearLayout btnNan, btnNv, btnChuban,llTitle;
	private MyListView lvNan, lvNv, lvChuban;
	private ScrollView scrollview;
	private RelativeLayout searchOn;

	/**
	 * node feeds the nan list and button, node1 the nv one and node2 the chuban one. All stay null
	 * until data arrives, so the "more" buttons do nothing before then.
	 */
	private DataXianMian node, node1, node2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freebook_layout);
		initView();
		FreeListHandler flh = new FreeListHandler();
		flh.setFreeListListener(this);
		// The result comes back through onFreeListSuccess or onFreeListFailure on this activity.
		ApiUtil.getInstance().getFreeList(flh);
	}

	private void initView() {
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		searchOn = (RelativeLayout) findViewById(R.id.search_on);
		lvNv = (MyListView) findViewById(R.id.listview_nvfree);
		lvNan = (MyListView) findViewById(R.id.listview_nanfree);
		lvChuban = (MyListView) findViewById(R.id.listview_chubanfree);
		llTitle = (LinearLayout)findViewById(R.id.title);
		llTitle.setOnClickListener(this);
		btnNv = (LinearLayout) findViewById(R.id.btn_nv_morebook);
		btnNv.setOnClickListener(this);
		btnNan = (LinearLayout) findViewById(R.id.btn_nan_morebook);
		btnNan.setOnClickListener(this);
		btnChuban = (LinearLayout) findViewById(R.id.btn_chuban_morebook);
		btnChuban.setOnClickListener(this);
	}

	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nan_morebook:
			if(node != null){
			Intent intent = new Intent(FreeBookActivity.this,
					FreeListActivity.class);
			// FreeListActivity receives only these two values to find which list to load.
			intent.putExtra("indexType", node.getIndexType());
			intent.putExtra("locationNo", node.getLocationNo());
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		case R.id.title:
			finish();
			break;
		case R.id.btn_nv_morebook:
			if(node1 != null){
				Intent intent = new Intent(FreeBookActivity.this,
					FreeListActivity.class);
			intent.putExtra("indexType", node1.getIndexType());
			intent.putExtra("locationNo", node1.getLocationNo());
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		case R.id.btn_chuban_morebook:
			if(node2 != null){
				Intent intent = new Intent(FreeBookActivity.this,
					FreeListActivity.class);
			intent.putExtra("indexType", node2.getIndexType());
			intent.putExtra("locationNo", node2.getLocationNo());
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;

		default:
			break;
		}
		return;
	}

	@Override
	public void onFreeListSuccess(FreeListData data, FreeListHandler handler) {
		// The search_on view is hidden on success and on failure alike.
		searchOn.setVisibility(View.GONE);
		if (data != null) {
			node = data.getNode();
			ZXSDAdapter nanAdapter = new ZXSDAdapter(this, node.getBookList());
			lvNan.setAdapter(nanAdapter);
			node1 = data.getNode1();
			ZXSDAdapter nvAdapter = new ZXSDAdapter(this, node1.getBookList());
			lvNv.setAdapter(nvAdapter);
			node2 = data.getNode2();
			ZXSDAdapter cbAdapter = new ZXSDAdapter(this, node2.getBookList());
			lvChuban.setAdapter(cbAdapter);
			// Both calls move the scroll view to the top once the three lists have been filled.
			scrollview.smoothScrollTo(0, 0);
			scrollview.scrollTo(0, 0);
		}
	}

	@Override
	public void onFreeListFailure(FreeListHandler handler) {
		// On failure the lists stay empty and the nodes stay null, so the "more" buttons have no
		// effect.
		searchOn.setVisibility(View.GONE);
	}
}
