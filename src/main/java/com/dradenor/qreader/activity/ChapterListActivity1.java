/*
 * Shows one book's chapter catalogue and its bookmarks, and sends a tapped chapter to the reader,
 * payment, recharge or subscription screens. getchaptelist requests pages of chapters. The
 * ChapterListHandler callback marks volume headers, merges the page into chapterList and rebinds
 * the adapter. A tap fills the shared chapterInfo field and calls gotoContentActivity. That method
 * opens a chapter already on disk at once, or fetches it through the server API and
 * chapterInfoHandler, or, for books whose isMobile is "0", through getChapterInfo and
 * getChapterListHandler. The subscription path (showSubscribeDialog, isContinueTaskHandler,
 * subscribeInBackground, MyClientCallbackImpl) also reads chapterInfo, so that field must hold the
 * chapter chosen last.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnSwipeListener;
import com.cmread.sdk.CMRead;
import com.cmread.sdk.CMReadSDKWebView;
import com.cmread.sdk.CMReadSDKWebViewClient;
import com.cmread.sdk.ClientCallbackImpl;
import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.activity.mobilesdk.SubscribeActivity;
import com.dradenor.qreader.adapter.BookMarkAdapter;
import com.dradenor.qreader.adapter.VolumnAdapter1;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.DatadisplayUtil;
import com.dradenor.qreader.util.FileUtil;
import com.dradenor.qreader.util.OrderManager;
import com.dradenor.qreader.util.api.handler.BuyRecordsHandler;
import com.dradenor.qreader.util.api.handler.ChapterInfoHandler;
import com.dradenor.qreader.util.api.handler.ChapterListHandler;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.model.DataChapterCommunicate;
import com.dradenor.qreader.util.api.model.DataChapterList;
import com.dradenor.qreader.util.api.model.DataShuJiXiangQing.ChapterItem;
import com.dradenor.qreader.view.dialog.ProgressDialog;
import com.dradenor.qreader.widget.pulltorefresh.PullToRefreshBase;
import com.dradenor.qreader.widget.pulltorefresh.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 章节目录
 */
public class ChapterListActivity1 extends BaseActivity {
	private BookItem book;
	private TextView order;

	/**
	 * Page number of the last chapter-list request. It is reset to 1 on a reload, incremented for
	 * each load-more, and stepped back when a load-more fails.
	 */
	public int pagecode;
	private TextView bookName;

	/**
	 * Sort parameter sent with each request, either "true" or "false", derived from isIncrease in
	 * getchaptelist.
	 */
	private String isDesc;
	/**
	 * When true, the next request asks for page 1 and initData replaces chapterList. When false,
	 * the page number advances and the result is appended.
	 */
	private boolean isPullToFresh = false;
	private TextView pic_order;
	private TextView totalnumber;
	private ChapterListHandler handler;
	private PullToRefreshListView mPullRefreshListView;
	private VolumnAdapter1 adapter;
	private ListView listView;

	public int count = 10;
	private boolean isfirst = true;
	/**
	 * Backing list shared with the adapter. The click handler accepts any element type and shows
	 * non-chapter items as a toast.
	 */
	private ArrayList<Object> chapterList = new ArrayList<Object>();
	/**
	 * True for ascending order, which sends isDesc "false". The order button flips it.
	 */
	private boolean isIncrease = true;

	private String volumname = "";
	private TextView chapterlist_back;
	DBHelper db;

	private LinearLayout ll_mulu;
	private LinearLayout ll_bookmark;
	private TextView tv_mulu;
	private TextView tv_bookmark;

	private LinearLayout left;
	private LinearLayout right;
	private ImageView bookmark_iv;
	private SwipeMenuListView lv_bookmark;
	private BookMarkAdapter adaptet;
	private ArrayList<BookMarkListItem> bookmarks;
	private RelativeLayout rl;
	private TextView tv;
	private TextView bookmark_back;
	/**
	 * These three come from the intent extras and are forwarded to the reader, subscription and
	 * purchase-record calls.
	 */
	private String locationNo;
	private String chargeType;
	private String isMobile;
	/**
	 * Subscription flag for SubscribeActivity, set from chargeType in go2SubcribeActivity. It
	 * keeps its previous value when chargeType is neither "1" nor "2".
	 */
	String type;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_chapterlist1);
		// Created first because MyClientCallbackImpl passes it when recording a purchase.
		Buyhandler=new BuyRecordsHandler();
		progressDialog = ProgressDialog.show(this, "加载中……");
		progressDialog.show();
		// The listener is attached before getchaptelist sends the first request further down, so
		// the first response always reaches it.
		handler = new ChapterListHandler();
		handler.setChapterListListener(new ChapterListHandler.OnChapterListRequestListener() {

			@Override
			public void onChapterListRequestFinish(DataChapterList data,
					ChapterListHandler handler) {
				progressDialog.dismiss();
				if (data != null) {
					// Headers are built across pages: a volume's first chapter gets isTop only the
					// first time its name is seen in names, so a volume split over two pages shows
					// one header. names is cleared whenever page 1 is reloaded (pull or sort order).
					mPullRefreshListView.onRefreshComplete();
					ArrayList<ChapterItem> list = data.getChapterList();
					ArrayList<ChapterItem> ls=new ArrayList<ChapterItem>();
					if (list != null) {
						for(int i=0;i<list.size();i++){
							ChapterItem item=list.get(i);
							if(names.contains(item.getVolumeName())){
								ls.add(item);
							}else{
								item.isTop=true;
								names.add(item.getVolumeName());
								ls.add(item);
							}
						}
						// Both calls run on every successful response: initData merges by
						// isPullToFresh, then initView pushes the list to the adapter and restores
						// the saved scroll offset.
						initData(ls);
						initView();
					}
				}
			}

			@Override
			public void onChapterListRequestFailure(ChapterListHandler handler) {
				progressDialog.dismiss();
				mPullRefreshListView.onRefreshComplete();
				// The list keeps what it had, so the next load-more asks for the failed page again.
				if (!isPullToFresh) {
					pagecode--;
				}
			}

		});
		db = DBHelper.getInstance(this);
		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pulltoregresh_listview);
		mPullRefreshListView.init(3);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh(boolean fromUser) {
				// A user pull reloads from page 1, so the header names are cleared. Any other
				// refresh leaves isPullToFresh false, so the next page is requested and appended.
				if (fromUser) {
					isPullToFresh = true;
					names.clear();
				} else {
					isPullToFresh = false;
				}
				getchaptelist();
			}
		});
		chapterlist_back = (TextView) findViewById(R.id.chapterlist_back);
		listView = mPullRefreshListView.getRefreshableView();
		rl = (RelativeLayout) findViewById(R.id.mine_title);
		listView.setOnScrollListener(scrollListener);
		extras = getIntent().getExtras();
		// The book extra is required, since its id, name and chapter total feed every request and
		// label below.
		book = (BookItem) extras.getSerializable("book");
		locationNo=extras.getString("locationNo");
		chargeType=extras.getString("chargeType");
		isMobile=extras.getString("isMobile");
		totalchapters = book.getTotalchapters();
		bookName = (TextView) findViewById(R.id.bookname);
		bookName.setText(book.getBookname());
		order = (TextView) findViewById(R.id.order);
		pic_order = (TextView) findViewById(R.id.tv_order);
		totalnumber = (TextView) findViewById(R.id.chaplist_size);
		totalnumber.setText("目录   共(" + totalchapters + ")章");
		adapter = new VolumnAdapter1(this, chapterList);
		listView.setAdapter(adapter);
		ll_mulu = (LinearLayout) findViewById(R.id.ll_mulu);
		ll_bookmark = (LinearLayout) findViewById(R.id.ll_bookmark);
		tv_mulu = (TextView) findViewById(R.id.mulu_tv);
		tv_bookmark = (TextView) findViewById(R.id.bookmark_tv);
		left = (LinearLayout) findViewById(R.id.left);
		right = (LinearLayout) findViewById(R.id.right);
		tv = (TextView) findViewById(R.id.tv);
		bookmark_back = (TextView) findViewById(R.id.bookmark_back);
		// Binds the still-empty list and the click listener before the first page arrives.
		initView();
		getchaptelist();
		addListener();

		// Created after the first list request because it is used only once a chapter is tapped.
		chapterInfoHandler = new ChapterInfoHandler();

		chapterInfoHandler.setChapterInfoListener(new ChapterInfoHandler.OnChapterInfoRequestListener() {

			@Override
			public void onChapterInfoRequestFailure(HandlerBase baseHandler) {
				CommonUtil.dismissProgressDialog();
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				CommonUtil.showToast("网络错误，请重试！");
			}

			@Override
			public void onChapterInfoRequestFinish(DataChapterCommunicate data, ChapterInfoHandler handler){
				if(progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				int code;
				if(data!=null){
					// The status string is parsed as an int and chooses the next screen. A status
					// outside 1 to 5 does nothing beyond closing the dialog.
					switch (code=Integer.parseInt(data.getStatus())){
					case 1:
						String content=data.chaptercontent.getChapterContent();
						// Empty content shows a coming-soon toast instead of opening the reader.
						if(content==null||"".equals(content)){
							CommonUtil.showToast("内容即将更新，敬请期待......");
						}else{
							// The content goes to handlechapterResult first. ContentActivity then
							// receives WodfanApplication.chapteridlist as the chapter sequence.
							DatadisplayUtil
							.handlechapterResult(book, data.chaptercontent,ChapterListActivity1.this);
							Intent intent = new Intent();
							intent.putExtra("chapterInfo", chapterInfo);
							intent.putExtra("book", book);
							intent.putExtra("chapterlist", WodfanApplication.chapteridlist);
							intent.putExtra("locationNo", locationNo);
							intent.setClass(getApplicationContext(),ContentActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
						}
						break;
					case 2://需要支付
						Intent intent=new Intent(ChapterListActivity1.this, PayforActivity.class);
						intent.putExtra("book", book);
						// The chapter id comes from the shared chapterInfo, while the price and
						// name come from the response.
						intent.putExtra("chapterId", chapterInfo.getChapterID());
						intent.putExtra("prize", data.getPrice());
						intent.putExtra("chaptername", data.getChaptername());
						intent.putExtra("locationNo", locationNo);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						break;
					case 3://余额不足，去订购余额
						Intent intent3=new Intent(ChapterListActivity1.this, RechargePageActivity.class);
						startActivity(intent3);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						break;
					case 4://已经购买过该章内容
						content=data.chaptercontent.getChapterContent();
						if(content==null||"".equals(content)){
							CommonUtil.showToast("内容即将更新，敬请期待......");
						}else{
							DatadisplayUtil
							.handlechapterResult(book, data.chaptercontent,ChapterListActivity1.this);
							Intent intent2 = new Intent();
							intent2.putExtra("chapterInfo", chapterInfo);
							intent2.putExtra("book", book);
							intent2.putExtra("chapterlist", WodfanApplication.chapteridlist);
							intent2.putExtra("locationNo", locationNo);
							intent2.setClass(getApplicationContext(),ContentActivity.class);
							startActivity(intent2);
							overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
						}
						break;
					// Passes the content to handlechapterResult and opens no screen.
					case 5:
						DatadisplayUtil
						.handlechapterResult(book, data.chaptercontent,ChapterListActivity1.this);
						break;
					}
				}
			}

		});

	}

	/**
	 * Wires both title bars to finish, the sort toggle, and the catalogue and bookmark tab
	 * headers.
	 */
	private void addListener() {
		rl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bookmark_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		order.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				progressDialog.show();
				// Changing order restarts the catalogue, so the header names must be cleared. The
				// label then names the order a further tap would switch to.
				names.clear();
				if (isIncrease) {
					isIncrease = false;
					order.setText("正序显示");
					pic_order.setBackgroundDrawable(getResources().getDrawable(
							getResId("zhengxu", "drawable")));
				} else {
					isIncrease = true;
					order.setText("倒序显示");
					pic_order.setBackgroundDrawable(getResources().getDrawable(
							getResId("daoxu", "drawable")));
				}
				// Forces a reload, so getchaptelist resets pagecode to 1 and initData replaces the
				// list instead of appending.
				isPullToFresh = true;
				getchaptelist();
			}
		});
		ll_mulu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_mulu.setTextColor(Color.rgb(235, 92, 57));
				tv_bookmark.setTextColor(Color.BLACK);
				right.setVisibility(View.GONE);
				left.setVisibility(View.VISIBLE);
			}
		});
		ll_bookmark.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_bookmark.setTextColor(Color.rgb(235, 92, 57));
				tv_mulu.setTextColor(Color.BLACK);
				// The bookmark pane is rebuilt and re-queried from the database each time its tab
				// is chosen, so deletions made elsewhere show up.
				initViewBookmark();
				initDataBookmark();

			}
		});

	}

	/**
	 * On a reload the list is replaced even when the page is empty. On a load-more the page is
	 * appended to what is already shown.
	 */
	private void initData(ArrayList<ChapterItem> chapters) {
		if (isPullToFresh) {
			chapterList.clear();
			chapterList.addAll(chapters);
		} else {
			if (chapters != null) {
				chapterList.addAll(chapters);
			} else {
				CommonUtil.showToast("没有更多了！");
			}
		}
	}

	/**
	 * Runs on every response, so the adapter list and click listener are set again. The scroll
	 * restore keeps an appended page from jumping to the top.
	 */
	private void initView() {
		if (chapterList != null) {
			adapter.setAddList(chapterList);
			listView.setSelectionFromTop(scrollPos, scrollTop);
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Shown before the lookup. Whichever handler answers dismisses it, and onStop
					// does as well.
					progressDialog.show();
					Object obj = listView.getAdapter().getItem(position);
					if (obj instanceof ChapterItem) {
						ChapterItem chapter = (ChapterItem) obj;
						// The shared chapterInfo is mutated, not replaced, so the payment and
						// subscription paths see this chapter.
						chapterInfo.setChapterID(chapter.getChapterId());
						chapterInfo.setChapterName(chapter.getChapterName());
						gotoContentActivity(chapterInfo);
					} else {
						dialogUtil.displayToast(obj.toString());
					}
				}
			});
		}
	}
	@Override
	public void showSubscribeDialog() {
		// Asks CMRead whether the order for the current book and chapter may continue. The answer
		// arrives as a message on isContinueTaskHandler.
		if(chapterInfo!=null){
			CMRead.getInstance().checkAgentOrder(book.getBookid(),chapterInfo.getChapterID(),isContinueTaskHandler);
		}
	
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Closes any dialog left open when another screen, such as the reader, covers this one.
		progressDialog.dismiss();
	}
	/**
	 * Saved list position and top offset, fed back to setSelectionFromTop in initView.
	 */
	private int scrollPos;
	private int scrollTop;
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The position is only taken once scrolling stops, but the first child's top offset is
			// taken on every state change. Example: position 12 with a top of -40 restores item 12
			// scrolled 40 px above the list top.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				scrollPos = listView.getFirstVisiblePosition();
			}
			View v = listView.getChildAt(0);
			scrollTop = (v == null) ? 0 : v.getTop();
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	};

	/**
	 * Example: after pages 1 and 2, a load-more sends page 3. If that fails, pagecode returns to
	 * 2, so the next attempt asks for 3 again.
	 */
	private void getchaptelist() {
		if (isPullToFresh) {
			pagecode = 1;
		} else {
			pagecode++;
		}
		if (isIncrease)
			isDesc = "false";
		else
			isDesc = "true";
		ApiUtil.getInstance().loadChapterList(book.getBookid(),pagecode+"", isDesc, handler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ispay=true;
	}
	
	Handler isContinueTaskHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// 3071: result of the continue-order check
			if (msg.what == 3071) {
				Bundle data = msg.getData();
				int responseCode = data.getInt("responseCode");
				Log.i("dradenor", "responseCode="+responseCode);
				switch (responseCode) {
				case -1:
					dialogUtil.displayToast("Request Error: " + msg.arg1);
					break;
				case 200:
					// 200 is the only case that returns early. The background order or
					// SubscribeActivity then takes over, and the progress dialog is not cancelled
					// here.
					try {
						boolean isContinue = data.getBoolean("result");
						if(isContinue){
							subscribeInBackground();
						}else{
							go2SubcribeActivity();
								}
						} catch (Exception e) {
							e.printStackTrace();
						}
					return;
				default:
					break;
				}
				// Reached for -1 and for any code other than 200, so a -1 shows two toasts before
				// the dialog is cancelled.
				dialogUtil.displayToast("Request Code: " + msg.arg1);
				dialogUtil.cancelProgressDialog();
			}
		}
	};
	/**
	 * Works on the chapterInfo field. Both callers pass that same object, so the field and
	 * parameter agree.
	 */
	public void gotoContentActivity(ChapterInfo chapter) {
		if (!FileUtil.fileIsExists(FileUtil.getChapterFullPath(book,
				chapterInfo.getChapterID()))) {
			if ("0".equals(book.getIsMobile())) {
				readChapterContent(chapterInfo);
			} else {
				ApiUtil.getInstance().loadChapter(book.getIsMobile(), book.getBookid(),
						chapterInfo.getChapterID(), "0", chapterInfoHandler);
			}
		} else {
			// The chapterlist broadcast goes out before the reader starts, as it also does in
			// getChapterListHandler.
			Intent mIntent = new Intent("chapterlist");
			sendBroadcast(mIntent);
			Intent intent = new Intent();
			intent.putExtra("chapterInfo", chapterInfo);
			intent.putExtra("book", book);
			intent.putExtra("firstchapter", WodfanApplication.firstchapter);
			intent.putExtra("chapterlist", WodfanApplication.chapteridlist);
			intent.setClass(getApplicationContext(), ContentActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}

	private void readChapterContent(String chapterId) {
		getChapterInfo(book.getBookid(), chapterId, "0", "0", "",
				getChapterListHandler);
	}

	private void readChapterContent(ChapterInfo chapter) {
		// ispay is set before requesting, as onResume also does.
		ispay=true;
		getChapterInfo(book.getBookid(), chapter.getChapterID(), "0", "0", "",
				getChapterListHandler);
	}

	/**
	 * Result codes 0, 2016 and 9009 count as success, and anything else shows a server-error
	 * toast. Only message 2 is handled, and only while isSubscribed is true.
	 */
	private Handler getChapterListHandler = new AbsHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			final int resultCode = msg.getData().getInt("resultCode");
			Log.i("dradenor", "1111");
			if (resultCode != 0 && 2016 != resultCode && 9009 != resultCode) {
				CommonUtil.showToast("对不起，服务端异常，获取不到 数据！");
				progressDialog.dismiss();
			} else {
				// Overwrites the shared extras field with this message's data.
				extras = msg.getData();
				switch (what) {
				case 2: // chapter info loaded
					if(isSubscribed){
						Log.i("dradenor", "22222222");
					Intent mIntent = new Intent("chapterlist");
					sendBroadcast(mIntent);
					// This local chapterInfo hides the field, so the reader receives the chapter
					// returned in the message rather than the one tapped.
					ChapterInfo chapterInfo = (ChapterInfo) extras
							.getSerializable("chapterInfo");
					DatadisplayUtil
							.handlechapterFromMoble(book, chapterInfo);
					Intent intent = new Intent();
					intent.putExtra("chapterInfo", chapterInfo);
					intent.putExtra("book", book);
					intent.putExtra("chargeType", chargeType);
					intent.putExtra("isMobile", isMobile);
					intent.putExtra("firstchapter",
							WodfanApplication.firstchapter);
					intent.putExtra("chapterlist",
							WodfanApplication.chapteridlist);
					intent.setClass(getApplicationContext(),
							ContentActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					}

					break;
				}
			}
		}
	};
	/**
	 * Chapter chosen last. List taps mutate it, and bookmark opens replace it; payment and
	 * subscription read it.
	 */
	private ChapterInfo chapterInfo = new ChapterInfo();
	private ChapterInfoHandler chapterInfoHandler;
	private String totalchapters;
	/**
	 * Volume names that already have a header among the loaded pages.
	 */
	private List<String> names=new ArrayList<String>();
	ProgressDialog progressDialog;

	/**
	 * Shows the bookmark pane and hides the catalogue. Each row gets a swipe menu with Open at
	 * index 0 and delete at index 1, the same indexes onMenuItemClick switches on.
	 */
	public void initViewBookmark() {
		right.setVisibility(View.VISIBLE);
		left.setVisibility(View.GONE);
		lv_bookmark = (SwipeMenuListView) findViewById(R.id.lv_bookmark);
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				// Both buttons are 90 dp wide, converted to pixels for this screen.
				openItem.setWidth(dp2px(90));
				openItem.setTitle("Open");
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);

				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
						37)));
				deleteItem.setWidth(dp2px(90));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		lv_bookmark.setMenuCreator(creator);
		lv_bookmark.setScrollingCacheEnabled(false);
		lv_bookmark.setFadingEdgeLength(0);
		bookmark_iv = (ImageView) findViewById(R.id.bookmark_iv);
		bookmark_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Replaces chapterInfo with a fresh object, so later subscription steps use the bookmark's
	 * chapter. The bookmark's location is stored on book as a string before following the same
	 * route as a catalogue tap.
	 */
	private void open(BookMarkListItem item) {
		chapterInfo = new ChapterInfo();
		chapterInfo.setChapterID(item.getChapterId());
		chapterInfo.setChapterName(item.getChapter());
		book.setLocal(item.getLocation() + "");
		gotoContentActivity(chapterInfo);
	}

	/**
	 * Queries bookmarks by book name and drops the first entry whose id is the book id followed by
	 * "current". Example: for book 42, the list [b1, "42current"] leaves only b1.
	 */
	public void initDataBookmark() {
		try {
			bookmarks = db.queryBookMarksByBookName(book.getBookname());
			if (bookmarks == null) {
				tv.setVisibility(View.VISIBLE);
				lv_bookmark.setVisibility(View.GONE);
				return;
			} else if (bookmarks != null && bookmarks.size() == 0) {
				tv.setVisibility(View.VISIBLE);
				lv_bookmark.setVisibility(View.GONE);
				return;
			} else if (bookmarks != null && bookmarks.size() > 0) {
				tv.setVisibility(View.GONE);
				lv_bookmark.setVisibility(View.VISIBLE);
				for (int i = 0; i < bookmarks.size(); i++) {
					if (bookmarks.get(i).getBookMarkId()
							.equals(book.getBookid() + "current")) {
						bookmarks.remove(i);
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Checked again because removing the current-position entry can leave the list empty.
		if (bookmarks.size() == 0) {
			tv.setVisibility(View.VISIBLE);
			lv_bookmark.setVisibility(View.GONE);
		} else {
			adaptet = new BookMarkAdapter(this, bookmarks, book);
			lv_bookmark.setAdapter(adaptet);
			lv_bookmark.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					BookMarkListItem item = (BookMarkListItem) adaptet
							.getItem(position);
					open(item);
				}
			});
			// Delete removes the row from the database and from the shown list. The success toast
			// appears even when the database call throws.
			lv_bookmark.setOnMenuItemClickListener(new OnMenuItemClickListener() {

				@Override
				public void onMenuItemClick(int position, SwipeMenu menu,
						int index) {
					BookMarkListItem item = (BookMarkListItem) adaptet
							.getItem(position);
					switch (index) {
					case 0:
						open(item);
						break;
					case 1:
						try {
							db.delBookMark(item);
						} catch (Exception e) {
							e.printStackTrace();
						}
						CommonUtil.showToast("删除成功！");
						bookmarks.remove(position);
						adaptet.notifyDataSetChanged();
						break;
					}
				}
			});
			lv_bookmark.setOnSwipeListener(new OnSwipeListener() {
				@Override
				public void onSwipeStart(int position) {
				}

				@Override
				public void onSwipeEnd(int position) {
				}
			});
		}
	}

	/**
	 * Converts dp to pixels for this display. Example: 90 dp at density 2.0 gives 180 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	/**
	 * Looks a resource up by name and type in the app package. Android returns 0 when no such
	 * resource exists.
	 */
	private int getResId(String variableName, String resName) {
		return getApplication().getResources().getIdentifier(variableName,
				resName, getApplication().getPackageName());
	}
	/**
	 * Receives script callbacks from the hidden order page. For subscribeContent with code "200",
	 * it fetches the current chapter and records the purchase through Buyhandler with fixed
	 * arguments; any other code shows an order-failed toast.
	 */
	public class MyClientCallbackImpl extends ClientCallbackImpl {

		@Override
		public String onCallBack(JSActions action, HashMap<String, String> mParams) {
			switch (action) {
			case subscribeContent:
				String codeSubscribeContent = mParams.get("code");
				String codeDesc = mParams.get("code_desc");
				if ("200".equals(codeSubscribeContent)) {
					readChapterContent(chapterInfo);
					ApiUtil.getInstance().LoadBuyRecords(book.getBookid(),
							chapterInfo.getChapterID(), "null", "Y", "0.00", "0",
							isMobile, Buyhandler);
				} else if ("90008".equals(codeSubscribeContent)) {
					dialogUtil.displayToast("订购失败,请重新再试!");
				} else {
					dialogUtil.displayToast("订购失败,请重新再试!");
				}
				break;
			default:
				break;
			}
			return "";
		}
	}
	private BuyRecordsHandler Buyhandler;
	/**
	 * Adds an invisible CMReadSDKWebView, binds its script interface to MyClientCallbackImpl, and
	 * posts UTF-8 order data for the book and current chapter to the url field. The outcome comes
	 * back through onCallBack.
	 */
	private void subscribeInBackground() throws UnsupportedEncodingException{
		CMReadSDKWebView internalWebView = new CMReadSDKWebView(this);
		internalWebView.setVisibility(View.INVISIBLE);
		ClientCallbackImpl clientCallbackImpl = new MyClientCallbackImpl();
		CMReadSDKWebViewClient cmreadWV = new CMReadSDKWebViewClient(this) {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);

			}
		};
		CMRead.getInstance().addJavascriptInterface(internalWebView,
				clientCallbackImpl, cmreadWV);
		// A zero-by-zero size keeps the page out of sight while it is part of the activity's view
		// tree.
		addContentView(internalWebView, new ViewGroup.LayoutParams(0, 0));
		byte[] postData = OrderManager.getPostData(book.getBookid(), chapterInfo.getChapterID()).getBytes("UTF-8");
		internalWebView.postUrl(url, postData);
	}

	/**
	 * chargeType "1" opens SubscribeActivity in subscribe_downlad mode and "2" in
	 * subscribe_chapter mode. The current chapter, book and isMobile flag travel with it.
	 */
	private void go2SubcribeActivity() {
		Intent intent = new Intent(this, SubscribeActivity.class);
		Bundle data = new Bundle();
		if ("1".equals(chargeType)) {
			type = "subscribe_downlad";
		} else if ("2".equals(chargeType)) {
			type = "subscribe_chapter";
		}
		data.putString("flag", type);
		data.putString("isMobile", isMobile);
		data.putString("chapter_Id", chapterInfo.getChapterID());
		data.putSerializable("book", book);
		data.putSerializable("chapterInfo", chapterInfo);
		intent.putExtras(data);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
}
