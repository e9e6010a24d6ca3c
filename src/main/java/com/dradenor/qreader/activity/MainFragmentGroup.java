/*
 * Main screen that hosts the bookstore channels and the shelf in R.id.main_content. Tabs and other
 * views with a String tag go through tablistener to showTab, which builds a new fragment each time
 * and swaps it in. The ranking tab also shows paihangbar, whose buttons pick a PAIHANG row by
 * their position. onNewIntent, which onCreate also calls, chooses between the shelf and the
 * bookstore home.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dradenor.qreader.R;
import com.dradenor.qreader.fragment.ChildPaiHangFragment;
import com.dradenor.qreader.fragment.ChuBanFragment;
import com.dradenor.qreader.fragment.FenLeiFragment;
import com.dradenor.qreader.fragment.FenLeiSecondFragment;
import com.dradenor.qreader.fragment.NanShengFragment;
import com.dradenor.qreader.fragment.NvShengFragment;
import com.dradenor.qreader.fragment.ShuJiaFragment;
import com.dradenor.qreader.view.MySpaceTableView;
import com.dradenor.qreader.view.TitleBar;

/**
 * 书城和书架：标题栏、内容区、底部标签。页面按被点击 View 的 String tag 切换，每次切换新建该页 fragment。
 */
public class MainFragmentGroup extends ActivityBase {
	public static boolean isOpeningApplication;
	// 排行榜 channel、type，依次对应 畅销、新书、人气、男生、女生、出版；人气是全部书籍按点击排(FenLeiSecondFragment)
	private static final String[][] PAIHANG = { { "all", "changxiao" }, { "all", "xinshu" }, null,
			{ "man", "zongbang" }, { "woman", "zongbang" }, { "class", "zongbang" } };
	public TitleBar titlebar;
	private MySpaceTableView paihangbar;
	private ViewGroup paihanggroup;

	public static void setOpeningApplication(boolean opening) {
		isOpeningApplication = opening;
	}

	public View.OnClickListener tablistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is cast to String, so every view given this listener must carry a String
			// tag.
			showTab((String) v.getTag());
		}
	};

	private View.OnClickListener paihanglistener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = paihanggroup.indexOfChild(v);
			// The bar is told the one-based position i + 1.
			paihangbar.setTVPitchOn(i + 1);
			replace(PAIHANG[i] == null ? new FenLeiSecondFragment(MainFragmentGroup.this, "click")
					: new ChildPaiHangFragment(MainFragmentGroup.this, ((RadioButton) v).getText().toString(),
							PAIHANG[i][0], PAIHANG[i][1]));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_fragment_group);
		setOpeningApplication(true);
		titlebar = (TitleBar) findViewById(R.id.main_titlebar);
		paihangbar = (MySpaceTableView) findViewById(R.id.main_paihang);
		// The ranking buttons are the children of the bar's first child.
		paihanggroup = (ViewGroup) paihangbar.getChildAt(0);
		for (int i = 0; i < paihanggroup.getChildCount(); i++) {
			paihanggroup.getChildAt(i).setOnClickListener(paihanglistener);
		}
		ViewGroup tabs = (ViewGroup) findViewById(R.id.main_tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setOnClickListener(tablistener);
		}
		onNewIntent(getIntent());
	}

	/**
	 * onCreate 也经此进入：通知栏启动(start_up)和应用启动一样先到书架，其余入口都是去书城；
	 * 通知的 "action" 由 ActivityBase 执行
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showTab(intent.getIntExtra("start_up", 0) != 0 ? "shujia" : "shouye");
	}

	public void loadShuJiaTitle() {
		titlebar.setTitle(this, "我的书架");
		titlebar.setShuJia(true);
	}

	private void showTab(String tag) {
		// Hidden for every tab; only the ranking tab shows it again.
		paihangbar.setVisibility(View.GONE);
		if ("shujia".equals(tag)) {
			replace(new ShuJiaFragment(this, tag));
		} else if ("nvsheng".equals(tag)) {
			replace(flag(new NvShengFragment(this, "1")));
		} else if ("chuban".equals(tag)) {
			replace(flag(new ChuBanFragment(this, tag)));
		} else if ("fenlei".equals(tag) || "FenLeiFragment".equals(tag)) {
			// 频道页的"更多分类"按该频道的分类编号(fenleicode)加载，底部标签加载全部分类
			Fragment fenlei = new FenLeiFragment(this, tag);
			Bundle bundle = new Bundle();
			// Flag "1" comes from the channel tag "FenLeiFragment", and "0" from the bottom tab.
			bundle.putString("flag", "FenLeiFragment".equals(tag) ? "1" : "0");
			fenlei.setArguments(bundle);
			replace(fenlei);
		} else if ("PaiHangFragment".equals(tag)) {
			titlebar.setTitleSearch(5);
			paihangbar.setVisibility(View.VISIBLE);
			// Clicking the first button loads the first PAIHANG row by default.
			paihanggroup.getChildAt(0).performClick();
		} else {
			// "shouye"：书城首页为男生频道
			replace(flag(new NanShengFragment(this, tag)));
		}
	}

	// 频道页 flag "1"：用频道的固定编号
	private Fragment flag(Fragment fragment) {
		Bundle bundle = new Bundle();
		bundle.putString("flag", "1");
		fragment.setArguments(bundle);
		return fragment;
	}

	private void replace(Fragment fragment) {
		// No back stack entry is added, so back leaves the screen rather than returning to the
		// previous tab.
		getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
