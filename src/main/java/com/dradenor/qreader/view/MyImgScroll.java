/*
 * Shows a looping banner of image pages that moves forward on a timer and marks the current page
 * with a row of dots. setData builds pages from a mixed list of models and gives each a click that
 * opens a matching activity, while start takes pages that are already built and also starts the
 * timer. Both install MyPagerAdapter and the dot row. With more than one page the adapter reports
 * Integer.MAX_VALUE positions and maps them to pages by modulo. The timer runs on its own thread
 * and posts each page advance to the UI thread. Touching the pager stops the timer, and lifting
 * the finger restarts it.
 */
package com.dradenor.qreader.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.SubTopicActivity;
import com.dradenor.qreader.activity.WebViewActivity;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.api.model.ActionWebView;
import com.dradenor.qreader.util.api.model.ComponentXiangQingBook;
import com.dradenor.qreader.util.api.model.DataCuXiao;
import com.dradenor.qreader.util.api.model.DataShuCheng;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 限时折扣 电子书城 广告
 */
public class MyImgScroll extends ViewPager {
	/**
	 * Set only in start; setData, the dot row, the clicks and the timer all use it, so start must
	 * have run first.
	 */
	Activity mActivity;
	List<View> mListViews = new ArrayList<View>();
	private MyPagerAdapter myPagerAdapter;
	Timer timer;
	/**
	 * Milliseconds between automatic advances; with 0, start never starts the timer.
	 */
	int mScrollTime = 4000;
	/**
	 * Real index of the page whose dot is highlighted, so the next selection can clear that dot.
	 */
	int oldIndex = 0;
	int curIndex = 0;
	
	/**
	 * mActivity must already be set by start, since new views and the dot inflater use it.
	 */
	public void setData(List<Object> images, final LinearLayout ovalLayout) {
		mListViews.clear();
		removeAllViews();
		// Each entry is tried as an ad cell, then a book, then a topic; any exception in a branch,
		// not only a failed cast, moves on to the next type. An entry that matches none still
		// becomes a blank page with no click action.
		for (int i = 0; i < images.size(); i++) {
			final ImageView imageView = new ImageView(mActivity);
			try {

				final DataShuCheng.AdvTextCellTop ad=(DataShuCheng.AdvTextCellTop)images.get(i);
				imageView.setImageBitmap(ImageUtil.imageLoader.loadImageSync(ad.getImageSrc()));
				imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The ad opens WebViewActivity with its URL path wrapped in an
						// ActionWebView under the extra "intance".
						ActionWebView action = new ActionWebView(ad.getUrlPath(), "", "push",
								true, null);
						Intent intent = new Intent(mActivity, WebViewActivity.class);
						intent.putExtra("intance", action);
						mActivity.startActivity(intent);
						mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				});
				
			} catch (Exception e) {
				try {

					final ComponentXiangQingBook book=(ComponentXiangQingBook)images.get(i);
					imageView.setImageBitmap(ImageUtil.imageLoader.loadImageSync(book.getImageSrc()));
					imageView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							Intent intent = new Intent(mActivity, BookDetailActivity.class);
							intent.putExtra("bookId", book.getId());
							intent.putExtra("locationNo", book.getLocationNo());
							mActivity.startActivity(intent);
							mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
					});
					
				} catch (Exception e1) {
					try {

						final DataCuXiao.ZhuantiCell topic=(DataCuXiao.ZhuantiCell)images.get(i);
						imageView.setImageBitmap(ImageUtil.imageLoader.loadImageSync(topic.getImageSrc()));
						imageView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								
								Intent intent = new Intent(mActivity, SubTopicActivity.class);
								intent.putExtra("id", topic.getId());
								intent.putExtra("name", "");
								intent.putExtra("locationNo", topic.getLocationNo());
								mActivity.startActivity(intent);
								mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
							}
						});
						
					} catch (Exception e2) {

					}
				}

			}
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mListViews.add(imageView);
		}
		// Unlike start, this neither starts the timer nor moves to the middle position, so paging
		// begins at position 0.
		myPagerAdapter = new MyPagerAdapter();
		setAdapter(myPagerAdapter);
		setOvalLayout(ovalLayout);
	}

	public MyImgScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void start(Activity activity, List<View> mlist, LinearLayout layout) {
		mActivity = activity;
		// The caller's list is kept as is, and the adapter and dots read it directly.
		mListViews = mlist;
		setOvalLayout(layout);
		myPagerAdapter = new MyPagerAdapter();
		setAdapter(myPagerAdapter);
		if (mScrollTime != 0) {
			if (mlist.size() > 1) {
				FixedSpeedScroller scroller = new FixedSpeedScroller(mActivity);
				scroller.setDuration(this, 5000);
				startTimer();
				// Any touch action except ACTION_UP stops the timer, and ACTION_UP restarts it;
				// returning false leaves the swipe to the pager.
				setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							startTimer();
						} else {
							stopTimer();
						}
						return false;
					}
				});
			}
		}
		if (mListViews.size() > 1) {
			// The start is near the middle of the range and rounded down to a multiple of the page
			// count, so the first page shows and there is room to swipe both ways; with 2 pages it
			// is 1073741822, and with 3 it is 1073741823, which divides evenly by 3.
			setCurrentItem(1073741823 - 1073741823 % mListViews.size());
		}
	}

	/**
	 * 设置小红点
	 * 
	 * @param ovalLayout
	 */
	private void setOvalLayout(final LinearLayout ovalLayout) {
		// Without a dot row, the page-change listener is not installed either, so curIndex stays
		// 0.
		if (ovalLayout == null) {
			return;
		}
		ovalLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mActivity);

		// One dot is inflated for each page.
		for (int i = 0; i < mListViews.size(); i++) {
			ovalLayout.addView(inflater.inflate(R.layout.ad_bottom_item, null));
		}
		// 设置第一个突出显示
		if (ovalLayout.getChildCount() > 0) {
			ovalLayout.getChildAt(0).findViewById(R.id.ad_item_v).setBackgroundResource(R.drawable.dot_focused);
		}
		setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The adapter position is reduced to a real page; with 3 pages, position
				// 1073741824 is page 1.
				curIndex = position % mListViews.size();
				View view = ovalLayout.getChildAt(oldIndex);
				if (view != null) {
					view.findViewById(R.id.ad_item_v).setBackgroundResource(R.drawable.dot_normal);
				}

				view = ovalLayout.getChildAt(curIndex);
				if (view != null) {
					view.findViewById(R.id.ad_item_v).setBackgroundResource(R.drawable.dot_focused);
				}
				
				oldIndex = curIndex;

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * 获取图片的当前的下标位置
	 */
	public int getCurIndex() {
		return curIndex;
	}

	/**
	 * The timer is set to null after cancelling so that startTimer can create a fresh one.
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * A timer is created only when none exists, so repeated calls, for example on each finger
	 * lift, never stack timers.
	 */
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			// The first advance comes one period after starting, then one comes every period.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// TimerTask runs on the timer's thread, while the pager can only be changed on
					// the UI thread.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setCurrentItem(getCurrentItem() + 1);
						}
					});
				}
			}, mScrollTime, mScrollTime);
		}
	}

	private class MyPagerAdapter extends PagerAdapter {
		/**
		 * With two pages the positions on both sides of the shown one are the same page, whose one
		 * view can stand in only one place. A copy of each page then serves every other round.
		 */
		private List<View> copies = new ArrayList<View>();

		/**
		 * Copies are built only for exactly two pages; each shares its page's drawable and scale
		 * type and passes clicks on to the original.
		 */
		MyPagerAdapter() {
			if (mListViews.size() == 2) {
				for (final View page : mListViews) {
					ImageView copy = new ImageView(getContext());
					copy.setImageDrawable(((ImageView) page).getDrawable());
					copy.setScaleType(((ImageView) page).getScaleType());
					copy.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							page.performClick();
						}
					});
					copies.add(copy);
				}
			}
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// No page or a single page does not loop. Otherwise the count is effectively unbounded
			// and positions wrap by modulo.
			if (mListViews.size() <= 1) {
				return mListViews.size();
			} else {
				return Integer.MAX_VALUE;
			}
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Positions run in blocks of two that alternate between originals and copies: with 2
			// pages, positions 4 and 5 are the originals and 6 and 7 are the copies, so the two
			// neighbours of 5 are page 0's original and page 0's copy.
			View v = copies.isEmpty() || position / 2 % 2 == 0 ? mListViews.get(position % mListViews.size()) : copies.get(position % 2);
			// Because destroyItem leaves views in place, a view that is reused must first be
			// detached from its current parent; otherwise addView would throw for a child that
			// already has a parent.
			if (((ViewPager) container).getChildCount() == mListViews.size()) {
				((ViewPager) container).removeView(v);
			}
			ViewGroup vp = (ViewGroup) v.getParent();
			if (vp != null) {
				vp.removeView(v);
			}
			((ViewPager) container).addView(v, 0);
			return v;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each item object is the page view itself.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		/**
		 * Pages are left attached here; instantiateItem detaches them when they are reused.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
		}
	}
}
