/*
 * Reuses WebViewActivity's page and loader but picks the address itself: a notice cell under
 * "system" takes priority, and otherwise the "notify" extra is used.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.model.DataShuCheng;

/**
 * 公告推荐的网页：书城公告("system"，打开它的 urlPath)，或通知带来的网址("notify")。
 */
public class RecommendActivity extends WebViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataShuCheng.AdvTextCellTop cell = (DataShuCheng.AdvTextCellTop) getIntent().getSerializableExtra("system");
		if (cell != null) {
			load(cell.getUrlPath(), cell.getText());
		} else {
			// String.valueOf turns a missing extra into the text "null". The empty title makes
			// load show the page's own title.
			load(String.valueOf(getIntent().getSerializableExtra("notify")), "");
		}
	}

	@Override
	public void finish() {
		// 从通知打开时(SplashActivity 置 "notify")返回书架
		if (SharedPreferenceUtil.getBoolean("dradenor", "notify")) {
			SharedPreferenceUtil.setBoolean("dradenor", "notify", false);
			startActivity(new Intent(this, ShuJiaActivity.class));
		}
		super.finish();
	}
}
