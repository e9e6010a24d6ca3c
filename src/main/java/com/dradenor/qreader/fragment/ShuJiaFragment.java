/*
 * Shows the user's bookshelf as a list that switches between rows of three books and a single
 * column of books. Books come from BookManager's local load in onCreate and on every onResume.
 * Each of those loads also sends a bookshelf network request; its callback sets the marquee text,
 * and only when no local BookInfo exists does it build placeholder books and redraw. Touching a
 * cover stores it in the shared `book` field and opens ContentActivity a moment later.
 * onActivityResult, the delayed runnables and the animation listener read and clear that same
 * field.
 */
package com.dradenor.qreader.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.ContentActivity;
import com.dradenor.qreader.activity.MainFragmentGroup;
import com.dradenor.qreader.activity.RecommendActivity;
import com.dradenor.qreader.adapter.QFBookListAdapter;
import com.dradenor.qreader.adapter.QFBookListAdapter2;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookInfo;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;
import com.dradenor.qreader.component.WodeyueduDalog;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.Rotate3dAnimation;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.handler.BookShelfHandler;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.handler.WaterFallHandler;
import com.dradenor.qreader.util.api.model.ComponentBook;
import com.dradenor.qreader.util.api.model.DataBookshelf;
import com.dradenor.qreader.util.api.model.DataShuCheng;
import com.dradenor.qreader.util.api.model.DataWaterFall;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架
 *
 */
@SuppressLint("ValidFragment")
public class ShuJiaFragment extends FragmentBase implements AbsListView.OnScrollListener  {

	static final int FILE_DISPLAYINFO = 1;
	static final int CONTENT_DISPLAYINFO = 2;
	static final int DOWNLOAD_DISPLAYINFO = 3;
	static final int BRIEF_DISPLAYINFO = 4;
	static final int TENCENT_INFO = 5;
	/**
	 * Duration in milliseconds of both rotations in doOpenBookAnimation.
	 */
	private static long animationtime = 800;
	private View layout;
	/**
	 * Minimum number of rows putShowList builds, so a short shelf is padded with empty rows.
	 */
	private int SHOWSTORELAYERS = 3;
	private ListView listView;
	private ImageView nearimageview;
	private TextView nearReadProgress;
	private TextView neardushu;
	private TextView nearreadname;
	private QFBookListAdapter adapter;
	private QFBookListAdapter2 adapter2;
	private ImageView qfmessage1;
	private ImageView qfbookshelftool;
	private ImageView qfbookshelfbutton1;
	/**
	 * Book picked by the last touch-up. The delayed open, the animation end listener and request
	 * code 2 in onActivityResult all read or null it.
	 */
	BookItem book;
	/**
	 * First slot of the first shelf row, shown in the recent-reading panel by putShowList3.
	 */
	BookItem book1;
	int firstx;
	int firsty;
	boolean iscontextmenuopen;
	LinearLayout rl;


	/**
	 * The no-argument constructor lets the framework recreate the fragment; activity is then
	 * filled from getActivity() in onCreateView.
	 */
	public ShuJiaFragment(){
		
	}
	
	/**
	 * Only the activity is kept; the category argument is not stored.
	 */
	public ShuJiaFragment(MainFragmentGroup activity, String currentCataory) {
		this.activity = activity;
		
	}
	
	private void setTitle() {
		activity.titlebar.setTitle(activity, "我的书架");
	}

	private MainFragmentGroup activity;

	View view = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no parent container nothing is inflated, and the returned null view stays cached in
		// the view field.
		if(container == null){
			view = null;
			return view;
		}
		// Covers the no-argument constructor path, where activity was never set.
		if(activity==null){
			activity = (MainFragmentGroup) getActivity();
		}
		LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = li.inflate(R.layout.fragment_shujia, container , false);
	
		if (null != layout) {
			//加载书架标题
			activity.loadShuJiaTitle();
			view = layout;
			//跑马灯
			paomadeng = (TextView) layout.findViewById(R.id.paomadeng);
			paomadeng.setFocusable(true);
			paomadeng.requestFocus();
			// The click does nothing until the bookshelf callback has stored an ad cell with a
			// non-empty URL path; that cell is passed on to RecommendActivity.
			paomadeng.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(advTextCell == null || advTextCell.getUrlPath() == null || "".equals(advTextCell.getUrlPath())){
						return;
					}
					Intent intent = new Intent(getActivity(),RecommendActivity.class);
					intent.putExtra("system", advTextCell);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
			});
			listView = (ListView) layout.findViewById(R.id.shelf_list);

			listView.setBackgroundColor(0x00ff36ff);

			List<BookItem> bookList= null;
			if(bookInfo != null){
				bookList = bookInfo.getBookList();
			}
			// Both lists must be filled before the adapters are built, because each adapter is
			// given the same list object that later refreshes clear and refill in place.
			putShowList(bookList);
			putShowList2(bookList);
			adapter = new QFBookListAdapter(getContext(), showList, R.layout.qfbookshelflist_item);
			adapter2 = new QFBookListAdapter2(getContext(), showList2, R.layout.qfbookshelflist_item2);
			
			adapter.setButtonOnTouchListener(touchDark);
			adapter2.setButtonOnTouchListener(touchDark);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(listViewOnItemClickListener);
			listView.setOnScrollListener(this);

			// These buttons live in the activity's title bar, not in this fragment's layout, so
			// they are looked up through activity.titlebar.
			qfbookshelftool = (ImageView) activity.titlebar.findViewById(R.id.qfbookshelftool);
			qfbookshelfbutton1 = (ImageView) activity.titlebar.findViewById(R.id.bookshelfbutton1);
			qfbookshelftool.setTag("shouye");
			qfbookshelftool.setOnClickListener(activity.tablistener);
			qfbookshelfbutton1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String pkname = ShuJiaFragment.this.activity.getApplicationContext().getPackageName();
					// The dialog style is resolved by name at runtime from the app's own package.
					int resId = getResources().getIdentifier("GauntletDialog", "style", pkname);
					WodeyueduDalog dialog = new WodeyueduDalog(ShuJiaFragment.this.activity,resId);
					dialog.show();
				}
			});
			nearimageview = (ImageView) layout.findViewById(R.id.image_near);
			nearreadname = (TextView) layout.findViewById(R.id.nearreadname);
			nearReadProgress = (TextView) layout.findViewById(R.id.nearReadProgress);
			neardushu = (TextView) layout.findViewById(R.id.neardushu);
			// Runs after the near-panel views are found, because putShowList3 writes to all four
			// of them.
			putShowList3(view);


			
			qfmessage1 = (ImageView) layout.findViewById(R.id.qfmessage1);
			qfmessage1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Swaps between the two adapters by checking which one is attached, and
					// changes the button background to match the mode.
					if(listView.getAdapter() instanceof QFBookListAdapter){
						listView.setAdapter(adapter2);
						qfmessage1.setBackgroundResource(R.drawable.qfmessage1other);
					}else {
						listView.setAdapter(adapter);
						qfmessage1.setBackgroundResource(R.drawable.qfmessage1);
					}
				}
			});
			
		} 
		return view;
	}
	
	/**
	 * 添加中间展示的内容
	 */
	private void putShowList3(View view) {
		// With an empty shelf, putShowList still adds padding rows, so this branch is taken and
		// book1 is null, which shows the default cover. For example, with a percent of "45.6" the
		// text becomes "45%", and a name of "Journey" becomes "Jour...".
		if(showList != null && showList.size() > 0){
			BookItem[] books = showList.get(0);
			book1 = books[0];
			if(book1 == null){
				nearimageview.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.default_cover));
				nearreadname.setText("");
				nearReadProgress.setText("");
				neardushu.setText("");
			}else{
				if(book1.getImgUrl() != null && book1.getImgUrl().length() > 0){
					String locabookpath = BookManager.getInstance().getImageFullPath(book1.getImgUrl());
					Bitmap bm = null;
					try {
						// If decoding throws, bm stays null and the cover is set from a
						// BitmapDrawable holding a null bitmap.
						bm = BookManager.getInstance().decodeBitmap(locabookpath);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					nearimageview.setBackgroundDrawable(new BitmapDrawable(bm));
				}
				nearimageview.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// book1 is read when the click happens, not when the listener is made, so
						// it opens whatever the latest refresh put in the first slot.
						if(book1 != null){
							openBook(book1);
						}
					}
				});
				nearreadname.setText(book1.getBookname().length() > 4 ? book1.getBookname().substring(0, 4) + "..." : book1.getBookname());
				String percent = BookManager.getInstance().getCurrentReadingkMark(book1).getPercent();
				nearReadProgress.setText(Integer.parseInt(percent.substring(0, percent.indexOf("."))) + "%");
				neardushu.setText("您已读");
			}
		}else{
			nearimageview.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.default_cover));
			nearreadname.setText("");
			nearReadProgress.setText("");
			neardushu.setText("");
		}
	}

	/**
	 * 刷新列表
	 */
	private void refreashlist() {
		try {
			// Reloads local books and sends a new network request on each call. The request's
			// callback only builds books when bookInfo is still null.
			bookInfo = BookManager.getInstance().loadAllBook();
			ApiUtil.getInstance().getBookShelf(shelfhandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		List<BookItem> bookList= null;
		if(bookInfo != null){
			bookList = bookInfo.getBookList();
		}
		putShowList(bookList);
		putShowList2(bookList);
		putShowList3(view);
		// adapter is created only once, but adapter2 is rebuilt on every refresh. The list is set
		// back to the grid adapter each time, and the toggle button's background with it.
		if(adapter == null){
			adapter = new QFBookListAdapter(getContext(), showList, R.layout.qfbookshelflist_item);
		}
		adapter2 = new QFBookListAdapter2(getContext(), showList2, R.layout.qfbookshelflist_item2);
		
		adapter.setButtonOnTouchListener(touchDark);
		adapter2.setButtonOnTouchListener(touchDark);
		listView.setAdapter(adapter);
		qfmessage1.setBackgroundResource(R.drawable.qfmessage1);
		listView.setOnItemClickListener(listViewOnItemClickListener);
		listView.setOnScrollListener(this);
	}
	
	/**
	 * 刷新列表
	 */
	private void refreashlistNet() {
		// Same redraw as refreashlist but without reloading, so the BookInfo just built by the
		// network callback is what gets shown.
		List<BookItem> bookList= null;
		if(bookInfo != null){
			bookList = bookInfo.getBookList();
		}
		putShowList(bookList);
		putShowList2(bookList);
		putShowList3(view);
		if(adapter == null){
			adapter = new QFBookListAdapter(getContext(), showList, R.layout.qfbookshelflist_item);
		}
		adapter2 = new QFBookListAdapter2(getContext(), showList2, R.layout.qfbookshelflist_item2);
		
		adapter.setButtonOnTouchListener(touchDark);
		adapter2.setButtonOnTouchListener(touchDark);
		listView.setAdapter(adapter);
		qfmessage1.setBackgroundResource(R.drawable.qfmessage1);
		listView.setOnItemClickListener(listViewOnItemClickListener);
		listView.setOnScrollListener(this);
	}

	@Override
	public void restoreSaveInstanceState(Bundle savedInstanceState) {

	}

	public void onPositionAndDataSetChanged(String arg) {

	}


	public void setCategory(String category) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every resume, so books changed in the reader show up when returning to the
		// shelf. The refresh flag is reset afterwards.
		refreashlist();
		
		BookManager.getInstance();
		BookManager.needrefreash = 0;
	}

	@Override
	public void onStart() {
		super.onStart();
	}


	@Override
	public void onPause() {
		super.onPause();
	}


	public void onWaterFallRequestFinish(DataWaterFall response,
			WaterFallHandler handler) {

	}

	public void onWaterFallRequestFinishFromLocalCache(DataWaterFall response,
			WaterFallHandler handler) {

	}

	public void onWaterFallRequestFailure(HandlerBase handler) {
		// The toast is only shown while the fragment is visible, so a failure that arrives after
		// leaving the screen stays silent.
		if (isVisible()) {
			showToast(activity, R.string.toast_action_dialog_message_sent_error);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		
		switch (requestCode) {
		// Request code 2 clears the picked book. After 200 ms it stops and hides both animation
		// overlays and sets isinanimation.
		case 2:
			book = null;
			getHandler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if (bgview != null) {
						bgview.clearAnimation();
						bgview.setVisibility(View.GONE);

					}
					if (coverview != null) {
						coverview.clearAnimation();

						coverview.setVisibility(View.GONE);

					}
					isinanimation = true;
				}
			}, 200);
			break;
		default:
			break;
		}
		
			super.onActivityResult(requestCode, resultCode, data);
	}

	private static final int TOUCH_SLOP = 20;
	/**
	 * Touch-down coordinates kept by touchDark for the move branch.
	 */
	private int mLastMotionX;
	private int mLastMotionY;
	public final View.OnTouchListener touchDark = new View.OnTouchListener() {
		 // A 4x5 color matrix with ones on the diagonal, which ColorMatrix treats as leaving
		 // colors unchanged. It is applied on touch-up.
		 public final float[] BT_NOT_SELECTED = new float[] {1, 0, 0, 0,
		 0, 0,1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1,
		  0 };
	
		 @Override
		public boolean onTouch(View v, MotionEvent event) {
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			// Only touch-down and touch-up do work here. Returning false leaves the event to the
			// view's own handling.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mLastMotionX = x;
				mLastMotionY = y;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				
				Drawable d = v.getBackground();
			    d.setColorFilter (new ColorMatrixColorFilter(BT_NOT_SELECTED));
			    v.setBackgroundDrawable(v.getBackground());
				 // The touched view's tag must hold its BookItem; a null tag leaves book null and
				 // the delayed open is skipped.
				 book = (BookItem) v.getTag();
				try {
					BookManager.getInstance().updateBook(book);
				} catch (Exception e) {
					
				}
				// The 10 ms post lets the touch finish first. The open is skipped if a context
				// menu was flagged open in the meantime.
				getHandler().postDelayed(new Runnable() {

					@Override
					public void run() {
						if(!iscontextmenuopen){
							isinanimation = true;
							if (book != null) {
								openBook(book);
							}
						}
					}
				}, 10);
			} 
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				final int xDiff = Math.abs(mLastMotionX - x);
				final int yDiff = Math.abs(mLastMotionY - y);
				
				if (xDiff <= TOUCH_SLOP) {
				}else if (yDiff <= TOUCH_SLOP) {
				}
			}
			return false;
		}
		
	 };
	 
	/**
	 * Used only to post delayed runnables; handleMessage adds nothing beyond the base class.
	 */
	protected Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			
			}
		};
	public Handler getHandler() {
		return handler;
	}
	ImageView coverview;
	ImageView bgview;
	/**
	 * Snapshots the touched view and the rl layout as bitmaps and overlays them at the view's
	 * screen position through addContentView. The cover snapshot then rotates, from 0 to -200
	 * degrees going forward or from -260 to 0 in reverse. Only the forward run keeps its final
	 * frame (fillAfter), so in reverse DisplayNextView later hides the overlays.
	 */
	private void doOpenBookAnimation(View v, boolean reverse) {
		final int[] location  = new int[2];
		v.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];

        FrameLayout.LayoutParams paramsc=new FrameLayout.LayoutParams (
		         FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        
        // The drawing cache is copied with createBitmap before caching is turned off, so the
        // snapshot outlives the cache.
        v.setDrawingCacheEnabled(true);
        Bitmap sbmp = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        final Drawable drawable =new BitmapDrawable(sbmp);

        if(bgview != null){
        	bgview.clearAnimation();
        	bgview.destroyDrawingCache();
        }
        if(coverview != null){
        	coverview.clearAnimation();
        	bgview.destroyDrawingCache();
        }
    	coverview = new ImageView(getContext());
    	coverview.setBackgroundDrawable( drawable );

    	rl.setDrawingCacheEnabled(true);
        Bitmap rlbmp = Bitmap.createBitmap(rl.getDrawingCache());
        rl.setDrawingCacheEnabled(false);
        Drawable rldrawable =new BitmapDrawable(rlbmp);
        
        bgview = new ImageView(getContext());
    	bgview.setBackgroundDrawable( rldrawable );

        LinearLayout bgcontainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams paramsbg = new LinearLayout.LayoutParams (v.getWidth(), v.getHeight());
        paramsbg.leftMargin = x;
        paramsbg.topMargin = y;
        bgcontainer.addView(bgview, paramsbg);
        getActivity().addContentView(bgcontainer, paramsc);

        AnimationSet animationSetbg = new AnimationSet(true);
        animationSetbg.setDuration(animationtime);
        if(!reverse){
        	animationSetbg.setFillAfter(true);
        }

        // The background rotation goes from 0 to 0 degrees, so it mainly keeps bgview in step with
        // the cover for the same duration.
        final Rotate3dAnimation rotationbg = new Rotate3dAnimation(0, 0, x, y,  -0.0f, reverse);
        rotationbg.setDuration(animationtime);
        rotationbg.setInterpolator(new AccelerateInterpolator());
        animationSetbg.addAnimation(rotationbg);
        
        bgview.startAnimation(animationSetbg);

        LinearLayout coverviewcontainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (v.getWidth(), v.getHeight());
        params.leftMargin = x;
        params.topMargin = y;
        coverviewcontainer.addView(coverview, params);
        
        getActivity().addContentView(coverviewcontainer, paramsc);


        AnimationSet animationSet = new AnimationSet(true);
        if(!reverse){
        	animationSet.setFillAfter(true);
        }

        Rotate3dAnimation rotation;
        if(reverse){
        	rotation = new Rotate3dAnimation(-260, 0, x, y,  -0.0f, reverse);
        	
        }else{ 
        	rotation = new Rotate3dAnimation(0, -200, x, y,  -0.0f, reverse);
        }
        rotation.setDuration(animationtime);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The end listener is attached only to the cover rotation, so opening the book waits for
        // that animation.
        rotation.setAnimationListener(new DisplayNextView(-1));
        animationSet.addAnimation(rotation);

        
        coverview.startAnimation(animationSet);
	}
	
	private final class DisplayNextView implements Animation.AnimationListener {
	
		private DisplayNextView(int position) {
		}
	
		@Override
		public void onAnimationStart(Animation animation) {
		}
	
		@Override
		public void onAnimationEnd(Animation animation) {
			// Opens the picked book when the rotation ends. When fillAfter is off, as set for the
			// reverse run, it also hides both overlays and clears the book.
			if(book != null){
				openBook(book);
			}
			if(!animation.getFillAfter()){
	        	if(coverview != null){
	        		coverview.clearAnimation();
	        		coverview.destroyDrawingCache();
	        		coverview.setVisibility(View.GONE);
	        	}
	        	if(bgview != null){
	        		bgview.clearAnimation();
	        		bgview.destroyDrawingCache();
	        		bgview.setVisibility(View.GONE);
	        	}
	        	book = null;
	        }

			isinanimation = false;
		}
	
		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
	

	private BookInfo bookInfo;
	/**
	 * Rows of three slots each; null slots are empty places on the shelf. The grid adapter holds
	 * this same list.
	 */
	private List<BookItem[]> showList = new ArrayList<BookItem[]>();
	/**
	 * Flat copy of the book list used by the one-column adapter.
	 */
	private List<BookItem> showList2 = new ArrayList<BookItem>();
	private TextView paomadeng;
	private BookShelfHandler shelfhandler;
	/**
	 * First text entry from the bookshelf response; set only by the network callback and read by
	 * the marquee click.
	 */
	private DataShuCheng.AdvTextCellTop advTextCell;
	private ArrayList<ComponentBook> componentBooks;
	/**
	 * 将一组数据按每行三本重新分组
	 */
	private void putShowList(List<BookItem> bookList) {
		
		try {
			if(bookList == null){
				bookList = new ArrayList<BookItem>();
			}
			int size = bookList.size();
			int layers = size/3;
			// Calling removeAll with the list itself empties it in place, so the adapter holding
			// this list sees the new rows. For example, 7 books give layers 2, then a third row
			// with one book, making layers 3; since 7 is less than 9, no padding is added. Two
			// books give one partial row plus two empty rows.
			showList.removeAll(showList);
			for (int i = 0; i < layers; i++) {
				BookItem[] item = new BookItem[3];				
				item[0] = bookList.get(i * 3 + 0);
				item[1] = bookList.get(i * 3 + 1);
				item[2] = bookList.get(i * 3 + 2);
				showList.add(item);
			}
			if (size%3 > 0) {
				if (size%3 == 1) {
					BookItem[] item = new BookItem[3];
					item[0] = bookList.get(layers * 3);
					showList.add(item);
				} else if (size%3 == 2) {
					BookItem[] item = new BookItem[3];
					item[0] = bookList.get(layers * 3);
					item[1] = bookList.get(layers * 3 + 1);
					showList.add(item);
				}
				layers++;
			}
			// Pads up to SHOWSTORELAYERS rows; at nine books or more, no padding is added.
			if (size < SHOWSTORELAYERS * 3) {
				for (int i = 0; i < SHOWSTORELAYERS - layers; i++) {
					BookItem[] item = new BookItem[3];
					showList.add(item);
				}
			}
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void putShowList2(List<BookItem> bookList) {
		
		try {
			if(bookList == null){
				bookList = new ArrayList<BookItem>();
			}
			int size = bookList.size();
			showList2.removeAll(showList2);
			for (int i = 0; i < size; i++) {
				showList2.add(bookList.get(i));
			}
			if (adapter2 != null) {
				adapter2.notifyDataSetChanged();
			}
			listView.setSelected(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
		}
	};
	/**
	 * The reader gets the BookItem along with a ChapterInfo holding only the book's current
	 * chapter ID.
	 */
	public void openBook(BookItem book) {
		Intent intent = new Intent(getContext(), ContentActivity.class);
		
		ChapterInfo c = new ChapterInfo();
		c.setChapterID(book.getCurrentChapterId());
		intent.putExtra("chapterInfo", c);
		intent.putExtra("book", book);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		
	}

	boolean isinanimation = false;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	
	/**
	 * Fills a brief panel found in the activity's views, using the BookItem in the view's tag and
	 * a bitmap snapshot of the view as its cover.
	 */
	private void initJianjie(View v) {
		 v.setDrawingCacheEnabled(true);
	 		 Bitmap sbmp = Bitmap.createBitmap(v.getDrawingCache());
	         v.setDrawingCacheEnabled(false);
	         Drawable drawable =new BitmapDrawable(sbmp);
		ImageView cover = (ImageView) getActivity().findViewById(R.id.cover);
		cover.setBackgroundDrawable(drawable);
		
		BookItem book = (BookItem) v.getTag();
		
		TextView bookname = (TextView) getActivity().findViewById(R.id.bookname);
		String booknametxt = book.getBookname();
		bookname.setText("书名：" + booknametxt);
		
		TextView booktype = (TextView) getActivity().findViewById(R.id.type);
		String prefix = book.getPrefix().toUpperCase();
		// An empty prefix is shown as the built-in label; otherwise the prefix is shown in upper
		// case.
		booktype.setText("类型：" + (prefix.length() < 1 ? "内置" : prefix));
		
		TextView laiyuan =  (TextView) getActivity().findViewById(R.id.laiyuan);
		String laiyuanname = book.getBookType();
		laiyuan.setText("来源：" + laiyuanname);
		
		TextView weizhi =  (TextView) getActivity().findViewById(R.id.weizhi);
		String weizhiname = book.getLocal();
		if (book.getBookType().equals(BookItem.BOOKTYPE_LOCAL)) {
			
		}
		weizhi.setText("位置：" + weizhiname);
		
		TextView brief =  (TextView) getActivity().findViewById(R.id.brief);
		// The last-read tip comes from BookManager's current bookmark, not from the tagged book,
		// and the text is left alone when there is none.
		BookMarkListItem mark = BookManager.getInstance().getCurrrentBook();
		if(mark != null){
			String briefname = mark.getTip();
			brief.setText("上次阅读位置：" + "\n" + briefname);
		}
	}
	  private void slideFadeOut(View mContent) {
	        // Moves the view left by one parent width while fading it out, over 2000 ms after a 1
	        // ms offset. With AnimationSet(false), each child keeps its own interpolator.
	        TranslateAnimation slide = new TranslateAnimation(
	                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
	                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
	                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
	                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

	        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
	        AnimationSet set = new AnimationSet(false);
	        set.addAnimation(slide);
	        set.addAnimation(fade);
	        set.setDuration(2000);
	        set.setStartOffset(1);
	        mContent.startAnimation(set);
	    }
	  	
	  	@Override
	  	public void onCreate(Bundle savedInstanceState) {
	  		super.onCreate(savedInstanceState);
	  		// The handler must exist before refreashlist runs in onResume, which sends the same
	  		// request again.
	  		shelfhandler = new BookShelfHandler();
	  		shelfhandler.setGetResultListener(new BookShelfHandler.OnBookShelfHandlerListener(){
				
			@Override
			public void onGetResultRequestFinish(DataBookshelf response,
					BookShelfHandler handler) {
				// node01 supplies the marquee text; node02 becomes the shelf only when there is no
				// local BookInfo.
				if(response != null && response.getNode01() != null){
					// Takes the first text entry of node01, if any, as the marquee ad.
					if(!response.getNode01().getTextDataList().isEmpty()){
						advTextCell = response.getNode01().getTextDataList().get(0);
						if(advTextCell != null){
							paomadeng.setText(advTextCell.getText());
						}
					}
					componentBooks = response.getNode02();
					if(componentBooks != null){
						System.out.println(bookInfo);
						if(bookInfo == null){
							bookInfo = new BookInfo();
							bookInfo.setBookList(new ArrayList<BookItem>());
							for (int i = 0; i < componentBooks.size(); i++) {
								BookItem book = new BookItem();
								book.setBookid(componentBooks.get(i).getBookId());
								book.setImgneturl(componentBooks.get(i).getImageSrc());
								// The channel ID from the response is stored as the book's current
								// chapter ID, which openBook then sends to the reader.
								book.setCurrentChapterId(componentBooks.get(i).getChannelId());
								bookInfo.getBookList().add(book);
							}
							refreashlistNet();
						}
					}

				}
			}
			
			@Override
			public void onGetResultRequestFailure(BookShelfHandler handler) {
			}
	  		});
			try {
				// Loads local books before the view exists, so onCreateView can build its lists
				// from bookInfo right away.
				bookInfo = BookManager.getInstance().loadAllBook();
				ApiUtil.getInstance().getBookShelf(shelfhandler);
				WodfanLog.d("shujiaframent", "sd");
			} catch (Exception e) {
				e.printStackTrace();
			}
	  	}
}
