/*
 * Inflates its own children, then switches between a bookshelf button pair and a store button
 * trio. Only the store buttons send their clicks to onClick, which opens the matching screen with
 * a slide animation. The title is set either from free text or by page index into TITLES, and the
 * left image is set up separately, as a back button or as a custom action.
 */
package com.dradenor.qreader.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.ActivityLimiteFree;
import com.dradenor.qreader.activity.FreeBookActivity;
import com.dradenor.qreader.activity.SearchActivity;

/**
 * 标题栏。书架模式显示书城按钮(qfbookshelftool)和我的阅读按钮(bookshelfbutton1)，
 * 书城模式显示限免、免费和搜索。
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {
	// setTitleSearch / setTitleStr 的页面序号
	private static final String[] TITLES = { "书城", "精选", "男生", "女生", "出版", "排行", "书架", "分类" };
	private ImageView left;
	private TextView title;
	private View[] shujia;
	private View[] shucheng;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundResource(R.color.title_bg);
		// The bar is passed as the root, so the inflated views become its children and the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);
		left = (ImageView) findViewById(R.id.titlebar_left);
		title = (TextView) findViewById(R.id.titlebar_title);
		shujia = new View[] { findViewById(R.id.qfbookshelftool), findViewById(R.id.bookshelfbutton1) };
		shucheng = new View[] { findViewById(R.id.titlebar_limitefree), findViewById(R.id.titlebar_freebook),
				findViewById(R.id.titlebar_search) };
		for (View v : shucheng) {
			v.setOnClickListener(this);
		}
	}

	public void setTitle(Activity activity, String text) {
		title.setText(text);
	}

	/**
	 * index must lie between 0 and 7, the range of TITLES: for example, 2 sets the title to 男生,
	 * while 8 throws ArrayIndexOutOfBoundsException.
	 */
	public void setTitleStr(int index) {
		title.setText(TITLES[index]);
	}

	/**
	 * 书城模式，标题为第 index 个页面名
	 */
	public void setTitleSearch(int index) {
		setShuJia(false);
		setTitleStr(index);
	}

	/**
	 * true shows the two bookshelf buttons and hides the three store buttons; false does the
	 * reverse.
	 */
	public void setShuJia(boolean isShuJia) {
		for (View v : shujia) {
			v.setVisibility(isShuJia ? View.VISIBLE : View.GONE);
		}
		for (View v : shucheng) {
			v.setVisibility(isShuJia ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * type 1：左边显示返回键，点击关闭 activity
	 */
	public void setLeft(final Activity activity, int type) {
		// Any type other than 1 hides the button, but the finish listener is attached either way.
		left.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	public void setLeftListener(Activity activity, int drawableId, View.OnClickListener listener) {
		left.setImageResource(drawableId);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		// SearchActivity is the fallback, so any view other than the two ids checked here, in
		// practice titlebar_search, opens the search screen.
		Class<?> screen = SearchActivity.class;
		if (v.getId() == R.id.titlebar_limitefree) {
			screen = ActivityLimiteFree.class;
		} else if (v.getId() == R.id.titlebar_freebook) {
			screen = FreeBookActivity.class;
		}
		getContext().startActivity(new Intent(getContext(), screen));
		((Activity) getContext()).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
