/*
 * Shows the user's bookshelf, built from books held locally by BookManager or fetched from the
 * server bookshelf API, as either a grid of three books per row or a flat list. onResume picks the
 * source by comparing the stored "updateflag" preference with today's date plus the current user
 * id. shelfhandler receives the server reply, turns each entry into a BookItem, passes the list to
 * initPage and copies the books into local storage on background threads. initPage appends a
 * trailing "add" cell, rebuilds showList and showList2, attaches the adapter chosen by ischange
 * and fills the recent-reading panel from the first cell. Taps on cells go through touchDark to
 * openBook, which routes to the reader or the detail page; a first-run guide pager and a
 * today-free popup are also managed here.
 */
package com.dradenor.qreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.mobilesdk.BaseActivity;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.adapter.QFBookListAdapter;
import com.dradenor.qreader.adapter.QFBookListAdapter2;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookInfo;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.WodeyueduDalog;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.FileUtil;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.NetworkUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.UpdateManager;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.handler.HandlerBaseImp;
import com.dradenor.qreader.util.api.handler.WaterFallHandler;
import com.dradenor.qreader.util.api.model.ComponentBook;
import com.dradenor.qreader.util.api.model.DataBookshelf;
import com.dradenor.qreader.util.api.model.DataShuCheng;
import com.dradenor.qreader.util.api.model.DataTodayFree;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the list's scroll listener in initPage; both scroll callbacks have empty
 * bodies.
 */
public class ShuJiaActivity extends BaseActivity implements
		AbsListView.OnScrollListener {
	private WaterFallHandler waterFallHandler;

	/**
	 * Minimum number of grid rows putShowList fills to; with 3, a shelf of 5 cells (2 rows) gets
	 * one all-null row appended.
	 */
	private int SHOWSTORELAYERS = 3; // 展示层数

	/**
	 * Rebuilt by each initPage call and always ends with the "add" sentinel item.
	 */
	private List<BookItem> courseList;

	/**
	 * Last result of BookManager.loadAllBook; initPage reads its book list when called with a null
	 * argument.
	 */
	private BookInfo bookInfo = new BookInfo(); // 图书信息

	private QFBookListAdapter adapter;

	private QFBookListAdapter2 adapter2;
	
	private ListView listView;

	/**
	 * Rows of exactly three cells for QFBookListAdapter, where null marks an empty slot; it is
	 * refilled in place so an adapter holding it sees the new rows.
	 */
	private List<BookItem[]> showList = new ArrayList<BookItem[]>();

	/**
	 * Flat copy of the same cells for QFBookListAdapter2, used when the list view mode is
	 * selected.
	 */
	private List<BookItem> showList2 = new ArrayList<BookItem>();

	private ImageView qfmessage1;

	private ImageView qfbookshelftool;

	private ImageView nearimageview;

	private TextView nearreadname;

	private TextView nearReadProgress;

	private TextView neardushu;

	private RelativeLayout readnear;

	private ViewPager vp;

	private TextView paomadeng;

	/**
	 * Raw server entries from the last bookshelf response, converted to BookItems in the response
	 * callback.
	 */
	private ArrayList<ComponentBook> shelfBooks;

	/**
	 * One handler serves both the bookshelf request and the today-free request; the callback tells
	 * them apart by the response type.
	 */
	private HandlerBaseImp shelfhandler;

	/**
	 * Today's date as yyyy-MM-dd, joined with the user id to build the value stored under
	 * "updateflag".
	 */
	private String date;

	private String category;

	TextView search_noneiv;

	RelativeLayout search_on;

	RelativeLayout search_off;

	private ArrayList<String> chapterlist;
	
	private PopupWindow mPopupWindow;

	LinearLayout rl;
	
	ImageView coverview;

	ImageView bgview;

	/**
	 * 滑动的最小距离
	 */
	private static final int TOUCH_SLOP = 20;

	private ImageView bookshelfbutton1;
	
	/**
	 * First text cell of the latest shelf response; the marquee click opens RecommendActivity only
	 * when its URL path is non-empty.
	 */
	private DataShuCheng.AdvTextCellTop advTextCell;

	static final int FILE_DISPLAYINFO = 1;

	static final int CONTENT_DISPLAYINFO = 2;

	static final int DOWNLOAD_DISPLAYINFO = 3;

	static final int BRIEF_DISPLAYINFO = 4;

	static final int TENCENT_INFO = 5;

	/**
	 * Set to true just before a delayed openBook call from touchDark.
	 */
	boolean isinanimation = false;

	int firstx;

	int firsty;

	/** 手指按下的坐标 */
	private int mLastMotionX, mLastMotionY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shujia_activity);
		vp = (ViewPager) findViewById(R.id.content_viewPager);
		// The guide pager stays visible until addViewPageListener stores "bookshelfguide3" as true
		// after the user reaches the last page.
		if (!SharedPreferenceUtil.getBoolean("dradenor", "bookshelfguide3")) {
			vp.setVisibility(View.VISIBLE);
			initReadGuide();
			addViewPageListener();
		} else {
			vp.setVisibility(View.GONE);
		}
		search_on = (RelativeLayout) findViewById(R.id.search_on);
		search_off = (RelativeLayout) findViewById(R.id.search_off);
		// initView must run before the cached message is applied below, because it is the method
		// that assigns paomadeng.
		initView();
		search_noneiv = (TextView) findViewById(R.id.search_noneiv);
		if (SharedPreferenceUtil.getBoolean("dradenor", "back")) {
			UpdateManager.getUpdateManager().getVersionUpdate(this);
		}
		Date currentTime = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		date = formatter.format(currentTime);
		shelfhandler = new HandlerBaseImp();
		// A message saved by an earlier bookshelf response is shown at once, before any new
		// response arrives.
		String message = SharedPreferenceUtil.getString("dradenor", "message");
		if (!"".equals(message)) {
			paomadeng.setText(message);
		}
		// The listener is installed here in onCreate, which runs before onResume sends the first
		// getBookShelf request through this handler.
		shelfhandler
				.setGetResultListener(new HandlerBaseImp.OnHandlerListener() {
					public void onGetResultRequestFinish(
							WodfanResponseData response,
							HandlerBaseImp resulthandler) {

						// A null response is ignored, leaving the loading view and the flag
						// untouched.
						if (response != null) {
							// Stores "<yyyy-MM-dd>,<userId>"; while this matches, onResume loads
							// the shelf from local storage instead of asking the server again.
							SharedPreferenceUtil.setString("dradenor",
									"updateflag", date + ","
											+ WodfanApplication.getInstance().getWodfanUser()
													.getUserId());
							search_on.setVisibility(View.GONE);
							if (response instanceof DataBookshelf) {
								DataBookshelf books = (DataBookshelf) response;
								if (books.getNode01() != null) {
									// Only the first text cell, if any, is used. The text is cached
									// under "message" so onCreate can show it before the next response.
									advTextCell = books.getNode01().getTextDataList().isEmpty() ? null
											: books.getNode01().getTextDataList().get(0);
									if (advTextCell != null) {
										paomadeng.setText(advTextCell.getText());
										SharedPreferenceUtil
												.setString("dradenor", "message",
														advTextCell.getText());
									}
									shelfBooks = books.getNode02();
									final List<BookItem> bookList = new ArrayList<BookItem>();
									final List<BookItem> serverBooks = new ArrayList<BookItem>();
									// Server books are applied only while isfromlocal is true;
									// onResume sets it before each request, and it is cleared here
									// or in initPage once a non-null local list is shown, so a
									// reply arriving after that is not applied.
									if (shelfBooks != null
											&& shelfBooks.size() > 0
											&& isfromlocal) {
										for (int i = 0; i < shelfBooks.size(); i++) {
											BookItem book = new BookItem();
											book
													.setBookid(shelfBooks.get(i)
															.getBookId());
											String path = shelfBooks.get(i)
													.getImageSrc();
											// Only the last path segment is URL-encoded, which
											// keeps the slashes intact. For example ".../cover/a
											// b.jpg" becomes ".../cover/a%20b.jpg".
											path = path.substring(0, path
													.lastIndexOf("/") + 1)
													+ URLEncoder.encode(path
															.substring(path
																	.lastIndexOf("/") + 1)).replace("+", "%20");

											book.setImgneturl(path);
											// Marking the item as a network book makes openBook
											// send it to BookDetailActivity when it has no stored
											// chapter ids.
											book.setBookType(BookItem.BOOKTYPE_NET);
											book.setRecentlyUpdated(shelfBooks
													.get(i)
													.getRecentlyUpdated());
											book.setBookname(shelfBooks.get(i)
													.getName());
											book.setLastchapterId(shelfBooks
													.get(i).getLastchapterId());
											book.setAuthor(shelfBooks.get(i)
													.getAuthor());
											book
													.setCurrentChapterId(shelfBooks
															.get(i)
															.getCurrentchapterId());
											book
													.setFirstchapterId(shelfBooks
															.get(i)
															.getFirstchapterId());
											// The same BookItem goes into both lists: initPage
											// appends the "add" cell to bookList, so serverBooks
											// is kept separately to hold only real books for the
											// storage sync.
											bookList.add(book);
											serverBooks.add(book);
										}
										initPage(bookList);
										isfromlocal = false;
										try {
											// Local books are matched to server books by name, not
											// by id, to decide between adding and updating.
											BookInfo bookinfo = BookManager
													.getInstance().loadAllBook();
											final List<BookItem> localBooks = bookinfo
													.getBookList();

											final List<String> bookNames = new ArrayList<String>();
											if (localBooks != null) {
												for (int i = 0; i < localBooks
														.size(); i++) {
													bookNames.add(localBooks.get(i)
															.getBookname());
												}

												// Storage writes run on a new thread; each book has
												// its own try block so one failing book does not
												// stop the rest.
												new Thread() {
													public void run() {
														for (int i = 0; i < serverBooks
																.size(); i++) {
															{
																try {

																	// A server book whose name is unknown locally is
																	// added; a known one is updated only when its
																	// RecentlyUpdated value is not "0", otherwise it is
																	// left as stored.
																	if (!bookNames
																			.contains(serverBooks
																					.get(
																							i)
																					.getBookname())) {

																		BookManager
																				.getInstance()
																				.addBook(
																						serverBooks
																								.get(
																										i));
																	} else if (bookNames
																			.contains(serverBooks
																					.get(
																							i)
																					.getBookname())
																			&& !"0"
																					.equals(serverBooks
																							.get(
																									i)
																							.getRecentlyUpdated())) {
																		BookManager
																				.getInstance()
																				.updateBook(
																						serverBooks
																								.get(
																										i));
																	}
																} catch (Exception e) {
																	e
																			.printStackTrace();
																}

															}

														}
													};
												}.start();
											} else {
												// With no local list at all, every server book is
												// added.
												new Thread() {
													public void run() {
														for (int i = 0; i < serverBooks
																.size(); i++) {
															{
																try {
																	BookManager
																			.getInstance()
																			.addBook(
																					serverBooks
																							.get(
																									i));
																} catch (Exception e) {
																	e
																			.printStackTrace();
																}

															}

														}
													};
												}.start();
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									} else if (isfromlocal) {
										// An empty server shelf shows only the "add" cell.
										initPage(bookList);
										isfromlocal = false;
									}
								}

							} else if (response instanceof DataTodayFree) {
								// Today-free books are shown in the popup; initPopuptWindow fills
								// its three slots only when exactly three books arrive.
								ArrayList<ComponentBook> books = ((DataTodayFree) response).getNode()
										.getBookList();
								initPopuptWindow(books);
							}
						}
					}

					// On failure the loading view is swapped for a retry message; tapping it
					// reloads the local books and sends the bookshelf request again.
					public void onGetResultRequestFailure(
							HandlerBaseImp resulthandler) {
						search_noneiv.setText("网络异常，点击重试！");
						search_on.setVisibility(View.GONE);
						search_off.setVisibility(View.VISIBLE);
						search_off.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									bookInfo = BookManager.getInstance()
											.loadAllBook();

								} catch (Exception e) {
									e.printStackTrace();
								}
								ApiUtil.getInstance().getBookShelf(shelfhandler);
								search_on.setVisibility(View.VISIBLE);
								search_off.setVisibility(View.GONE);
							}
						});
					}
				});
	}

	protected void onResume() {
		super.onResume();
		ispay = true;
		// A matching flag means today's server shelf was already fetched for this user, so the
		// local store is used and the server is asked only when no local list exists.
		String flag = SharedPreferenceUtil.getString("dradenor", "updateflag");
		if (!"".equals(flag)
				&& (date + "," + WodfanApplication.getInstance().getWodfanUser()
						.getUserId()).equals(flag)) {
			try {
				bookInfo = null;
				isfromlocal = true;
				bookInfo = BookManager.getInstance().loadAllBook();
				if (bookInfo == null || bookInfo.getBookList() == null) {
					if (NetworkUtil.currentNetworkAvailable()) {
						search_on.setVisibility(View.VISIBLE);
						ApiUtil.getInstance().getBookShelf(shelfhandler);
					} else {
						CommonUtil.showToast("请检查网络连接情况");
					}

				}
				// Runs even when a request was just sent, so the shelf shows the local books, or
				// only the "add" cell, until the reply arrives.
				initPage(null);
				WodfanLog.d("shujiaframent", "sd");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			System.out.println("每天一次请求/////");
			// Flag missing or stale: a server fetch is made whenever a network is available.
			if (NetworkUtil.currentNetworkAvailable()) {
				isfromlocal = true;
				search_on.setVisibility(View.VISIBLE);
				ApiUtil.getInstance().getBookShelf(shelfhandler);
			} else {
				// Offline with a stale flag: falls back to whatever is stored locally.
				try {
					bookInfo = null;
					isfromlocal = true;
					bookInfo = BookManager.getInstance().loadAllBook();
					initPage(null);
					WodfanLog.d("shujiaframent", "sd");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void initView() {
		readnear = (RelativeLayout) findViewById(R.id.readnear);
		bookshelfbutton1 = (ImageView) findViewById(R.id.bookshelfbutton1);
		bookshelfbutton1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 弹出阅读对话框
				String packName = getApplicationContext().getPackageName();
				// The dialog style is looked up by name at runtime; getIdentifier returns 0 when
				// no such style exists.
				int Rid = getResources().getIdentifier("GauntletDialog",
						"style", packName);
				WodeyueduDalog yuedu = new WodeyueduDalog(
						ShuJiaActivity.this, Rid);
				yuedu.show();

			}
		});
		paomadeng = (TextView) findViewById(R.id.paomadeng);
		paomadeng.setFocusable(true);
		paomadeng.requestFocus();
		paomadeng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Marquee taps do nothing until a shelf response has supplied a text cell with a
				// non-empty URL path.
				if (advTextCell != null&&advTextCell.getUrlPath()!=null&&!"".equals(advTextCell.getUrlPath())) {
					Intent intent = new Intent(
							ShuJiaActivity.this,
							RecommendActivity.class);
					intent.putExtra("system", advTextCell);

					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}
		});
		listView = (ListView) findViewById(R.id.shelf_list);
		
		qfmessage1 = (ImageView) findViewById(R.id.qfmessage1);
		listView.setBackgroundColor(0xff36ff);

		nearimageview = (ImageView) findViewById(R.id.image_near);
		nearreadname = (TextView) findViewById(R.id.nearreadname);
		nearReadProgress = (TextView) findViewById(R.id.nearReadProgress);
		neardushu = (TextView) findViewById(R.id.neardushu);

	}

	/**
	 * True selects the grid adapter and false the flat list; as a field it survives initPage
	 * rebuilds, so the chosen mode persists across refreshes.
	 */
	boolean ischange = true;

	boolean isfromlocal = true;

	/**
	 * Three cases: a null argument uses bookInfo's list, a non-null argument uses that list, and
	 * with neither an empty list is used; each case appends the "add" cell. Example: 4 local books
	 * give 5 cells, laid out as [b1,b2,b3], [b4,add,null] and one padding row.
	 */
	private void initPage(final List<BookItem> booklist) {
		courseList = null;
		if (bookInfo != null && booklist == null) {
			courseList = bookInfo.getBookList();
			if (courseList == null) {
				courseList = new ArrayList<BookItem>();
				// With no local list the recent-reading panel is hidden.
				readnear.setVisibility(View.GONE);
			} else {
				// Clearing this makes a later server reply skip its rebuild, since the callback
				// checks isfromlocal.
				isfromlocal = false;
				if (!readnear.isShown()) {
					readnear.setVisibility(View.VISIBLE);
				}

			}
			BookItem book = new BookItem();
			book.setBookname("add");
			book.setImgUrl("add");
			courseList.add(book);
		} else if (booklist != null) {
			if (!readnear.isShown()) {
				readnear.setVisibility(View.VISIBLE);
			}
			courseList = booklist;
			BookItem book = new BookItem();
			book.setBookname("add");
			book.setImgUrl("add");
			courseList.add(book);
		} else {
			courseList = new ArrayList<BookItem>();
			BookItem book = new BookItem();
			book.setBookname("add");
			book.setImgUrl("add");
			courseList.add(book);
		}
		// Both backing lists are rebuilt so switching adapters always shows the same cells.
		putShowList(courseList);
		putShowList2(courseList);
		adapter = new QFBookListAdapter(this, showList,
				R.layout.qfbookshelflist_item);
		adapter2 = new QFBookListAdapter2(this, showList2,
				R.layout.qfbookshelflist_item2);
		
		// Taps are handled by touchDark on each cell view; the list's item click listener has an
		// empty body.
		adapter.setButtonOnTouchListener(touchDark);
		adapter2.setButtonOnTouchListener(touchDark);

		if (ischange == true) {
	
			
			listView.setAdapter(adapter);
			
			qfmessage1.setBackgroundResource(R.drawable.qfmessage1);
		} else {
			
			listView.setAdapter(adapter2);
			qfmessage1.setBackgroundResource(R.drawable.qfmessage1other);
		}

		listView.setOnItemClickListener(listViewOnItemClickListener);
		listView.setOnScrollListener(this);
		
		qfbookshelftool = (ImageView) findViewById(R.id.qfbookshelftool);
		qfbookshelftool.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Without the "back" preference the tool button just closes this screen; with it,
				// it sets "main" and opens MainFragmentGroup.
				if (!SharedPreferenceUtil.getBoolean("dradenor", "back")) {
					ShuJiaActivity.this.finish();
				} else {
					SharedPreferenceUtil.setBoolean("dradenor", "main", true);
					Intent intent = new Intent(getApplicationContext(),
							MainFragmentGroup.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}
		});

		// 近期阅读里面显示的书籍信息图片展示即时更新
		putShowList3();

		// Each tap swaps between the two adapters and records the choice in ischange.
		qfmessage1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (listView.getAdapter() instanceof QFBookListAdapter) {
					listView.setAdapter(adapter2);
					qfmessage1.setBackgroundResource(R.drawable.qfmessage1other);
					ischange = false;
				} else {
					listView.setAdapter(adapter);
					qfmessage1.setBackgroundResource(R.drawable.qfmessage1);
					ischange = true;
				}

			}
		});

	}

	/**
	 * 展示书架list
	 */
	private void putShowList(List<BookItem> courseList) {
		// Groups cells into rows of three, puts the remainder into a last row padded with nulls,
		// then adds all-null rows up to SHOWSTORELAYERS. Example: 7 cells give [0,1,2], [3,4,5],
		// [6,null,null]; row becomes 3 and 7 < 9, but 3 - 3 leaves no padding rows.
		try {

		int count = 0;
		if (courseList == null) {
			courseList = new ArrayList<BookItem>();
		}
		count = courseList.size();
		int row = count / 3;
		// removeAll on itself empties the list in place, keeping the same list object that the
		// adapter holds.
		showList.removeAll(showList);
		for (int i = 0; i < row; i++) {
			BookItem[] cells = { courseList.get(i * 3 + 0),
					courseList.get(i * 3 + 1), courseList.get(i * 3 + 2) };
			showList.add(cells);
		}
		if (count % 3 > 0) {
			if (count % 3 == 1) {
				BookItem[] cells = { courseList.get(row * 3), null, null };
				showList.add(cells);
			} else if (count % 3 == 2) {
				BookItem[] cells = { courseList.get(row * 3),
						courseList.get(row * 3 + 1), null };
				showList.add(cells);
			}
			row++;
		}
		// Padding applies only below nine cells; above that, row count follows the data.
		if (count < SHOWSTORELAYERS * 3) {
			for (int i = 0; i < SHOWSTORELAYERS - row; i++) {
				BookItem[] cells = { null, null, null };
				showList.add(cells);
			}
		}
		// On the first initPage call the adapter does not exist yet, so only later calls notify it
		// here.
		if (adapter != null)
			adapter.notifyDataSetChanged();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 展示书架list
	 */
	private void putShowList2(List<BookItem> courseList) {
		// Copies every cell, including the "add" sentinel, one by one into showList2 without
		// grouping or padding.
		try{
		int count = 0;
		if (courseList == null) {
			courseList = new ArrayList<BookItem>();
		}

		count = courseList.size();
		showList2.removeAll(showList2);
		for (int i = 0; i < count; i++) {

			showList2.add(courseList.get(i));
		}
		if (adapter2 != null)
			adapter2.notifyDataSetChanged();
		
		listView.setSelected(true);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * The handler that touchDark uses to post the delayed openBook call.
	 */
	protected Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	/**
	 * Acts on ACTION_UP only; it returns false so the view's own touch handling still runs.
	 */
	public final View.OnTouchListener touchDark = new View.OnTouchListener() {
		// An identity color matrix, applied on release to undo any darkening on the cell
		// background.
		public final float BT_NOT_SELECTED[] = new float[] { 1, 0, 0, 0, 0, 0,
				1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };

		public boolean onTouch(View v, MotionEvent event) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// 记录按下的坐标
				mLastMotionX = x;
				mLastMotionY = y;
			} /* 单击监测*/ else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.getBackground().setColorFilter(
						new ColorMatrixColorFilter(BT_NOT_SELECTED));
				v.setBackgroundDrawable(v.getBackground());
				// The touched view's tag is read as the cell's BookItem; the "add" cell opens
				// MainFragmentGroup instead of a book.
				book = (BookItem) v.getTag();
				if ("add".equals(book.getBookname())) {
					Intent intent = new Intent(ShuJiaActivity.this,
							MainFragmentGroup.class);
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else {
					// Opening is posted with a 10 ms delay and is skipped while iscontextmenuopen
					// is true.
					getHandler().postDelayed(new Runnable() {

						public void run() {
							if (!iscontextmenuopen) {
								isinanimation = true;
								openBook(book);
							}
						}
					}, 10);
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				int deltaX = mLastMotionX - x;
				int deltaY = mLastMotionY - y;
				if (Math.abs(deltaX) <= TOUCH_SLOP
						&& Math.abs(deltaY) <= TOUCH_SLOP) {

				}
			}
			return false;
		}
	};

	private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {

		public void onItemClick(AdapterView<?> adpterView, View v, int position,
				long id) {

		}
	};

	/**
	 * Last tapped item, stored in a field so the posted runnable can read it.
	 */
	BookItem book;

	boolean iscontextmenuopen;

	/**
	 * Time of the last back press, used for the 10-second double-press exit window.
	 */
	long start = 0;

	/**
	 * 近期阅读展示书籍封面信息
	 */
	private void putShowList3() {

		// The recent-reading panel always shows the first cell of the first row, which is the
		// first book in courseList.
		if (showList != null && showList.size() > 0) {

			BookItem[] firstRow = showList.get(0);

			final BookItem book1 = firstRow[0];
			if (book1 != null && !book1.getBookname().equals("add")) {
				// A cover stored locally is preferred; otherwise the network URL is used, and the
				// default cover only when neither is set.
				if (book1.getImgUrl() != null && book1.getImgUrl().length() > 0) {
					String localpath = BookManager.getInstance().getImageFullPath(book1
							.getImgUrl());
					if (FileUtil.fileIsExists(localpath)) {
						ImageUtil.displayImage("file:///" + localpath,
								nearimageview);
					} else {
						ImageUtil.displayImage(book1.getImgneturl(),
								nearimageview);
					}
				} else if (book1.getImgneturl() != null) {
					ImageUtil.displayImage(book1.getImgneturl(), nearimageview);
				} else {
					nearimageview
							.setBackgroundResource(R.drawable.default_cover);
				}

				readnear.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						if (book1 != null) {
							openBook(book1);
						}
					}
				});
				// Names longer than four characters are cut to four plus "...", so a six-character
				// name shows its first four.
				nearreadname
						.setText(book1.getBookname().length() > 4 ? book1
								.getBookname().substring(0, 4)
								+ "..." : book1.getBookname());
				String percent = BookManager.getInstance().getCurrentReadingkMark(book1)
						.getPercent();
				// Only the digits before the first "." are shown, so "42.50" becomes "42%"; the
				// percent string must contain a dot.
				nearReadProgress.setText(Integer.parseInt(percent.substring(0,
						percent.indexOf("."))) + "%");
				neardushu.setText("您已读");
			} else {
				nearimageview.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.default_cover));
				nearreadname.setText("");
				nearReadProgress.setText("");
				neardushu.setText("");
			}

		} else {
			nearimageview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.default_cover));
			nearreadname.setText("");
			nearReadProgress.setText("");
			neardushu.setText("");
		}

	}

	/**
	 * Books with stored chapter ids open straight in the reader; otherwise local books go to
	 * ContentActivity and network books to the detail page.
	 */
	public void openBook(BookItem book) {
		if (book.getChapterids() != null && !"".equals(book.getChapterids())
				&& !"null".equals(book.getChapterids())) {
			// Chapter ids are stored as one "/"-separated string and copied into the
			// application-wide chapteridlist after clearing or creating it.
			String[] cs = book.getChapterids().split("/");
			if (WodfanApplication.chapteridlist != null
					&& WodfanApplication.chapteridlist.size() > 0) {
				WodfanApplication.chapteridlist.clear();
			} else if (WodfanApplication.chapteridlist == null) {
				WodfanApplication.chapteridlist = new ArrayList<String>();
			}
			for (int i = 0; i < cs.length; i++) {
				WodfanApplication.chapteridlist.add(cs[i]);
			}
			// Any RecentlyUpdated value other than "0" has its update flag reset through
			// BookManager before opening.
			if (!"0".equals(book.getRecentlyUpdated())) {
				BookManager.getInstance().updateFlag(book.getBookid());
			}
			ToContentactivity(book);
			return;
		} else {
			if (BookItem.BOOKTYPE_LOCAL.equals(book.getBookType())) {
				Intent intent = new Intent(ShuJiaActivity.this,
						ContentActivity.class);
				intent.putExtra("book", book);

				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			} else {
				// The detail page needs a connection; offline, only a toast is shown.
				if (NetworkUtil.currentNetworkAvailable()) {
					Intent intent = new Intent(this, BookDetailActivity.class);
					intent.putExtra("bookId", book.getBookid());
					intent.putExtra("updateflag", book.getRecentlyUpdated());
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else {
					CommonUtil.showToast("请检查网络情况");
				}
			}
		}
	}
	
	/**
	 * Used by the today-free popup slots; locationNum is passed on as the "locationNo" extra.
	 */
	public void ToBookDetail(String bookId,String locationNum) {
		    Intent intent = new Intent(this, BookDetailActivity.class);
			intent.putExtra("bookId", bookId);
			intent.putExtra("locationNo",locationNum);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,
					R.anim.out_to_left);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * The first and last chapter are also stored in application-wide fields before the reader
	 * starts, alongside the intent extras.
	 */
	public void ToContentactivity(BookItem book) {
		ChapterInfo chapterinfo = new ChapterInfo();
		chapterinfo.setChapterID(book.getCurrentChapterId());
		Intent intent = new Intent(ShuJiaActivity.this, ContentActivity.class);
		intent.putExtra("chapterInfo", chapterinfo);
		ChapterInfo firstchapter = new ChapterInfo();
		firstchapter.setChapterID(book.getFirstchapterId());
		WodfanApplication.firstchapter = firstchapter;
		WodfanApplication.lastchapterId = book.getLastchapterId();
		intent.putExtra("firstchapter", WodfanApplication.firstchapter);
		intent.putExtra("chapterlist", chapterlist);
		intent.putExtra("book", book);

		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Back press: a set "detailflag" is cleared and closes at once; with "back" set, two presses
	 * within 10 s are needed. Example: a press at 0 s shows the toast, one at 3 s finishes, one at
	 * 12 s resets the count and shows the toast again.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		UpdateManager up = UpdateManager.getUpdateManager();
		boolean isrespond = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			if (SharedPreferenceUtil.getBoolean("dradenor", "detailflag")) {
				SharedPreferenceUtil.setBoolean("dradenor", "detailflag", false);
				finish();
			} else {
				if (SharedPreferenceUtil.getBoolean("dradenor", "back")) {
					long t = System.currentTimeMillis();
					// start begins at 0, so the very first press always resets the shared exit
					// counter.
					if (t - start > 10000)
						WodfanApplication.exitclickcount = 0;
					start = t;
					if (WodfanApplication.exitclickcount < 1) {
						WodfanApplication.exitclickcount++;
						CommonUtil.showToast("再次点击退出");
					} else
						finish();
				} else {
					finish();
				}
			}

			isrespond = true;
		} else {

			isrespond = super.onKeyUp(keyCode, event);
		}

		return isrespond;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Destroying this screen also closes the application and clears MainFragmentGroup's
		// opening flag.
		WodfanApplication.getInstance().closeApplication();
		MainFragmentGroup.setOpeningApplication(false);
		
	}

	protected void exit() {
		// After 5 s the process is killed unless MainFragmentGroup reports that the application is
		// opening again.
		final Handler handler = new Handler();
		final Thread runnable = new Thread() {
			public void run() {
				if (MainFragmentGroup.isOpeningApplication == false) {
					android.os.Process.killProcess(android.os.Process.myPid()); // 结束进程
				}
			}
		};
		handler.postDelayed(runnable, 5000L);// 5秒后执行Runnable中的run方法
	}

	/**
	 * Guide images are decoded as ARGB_4444, which uses two bytes per pixel instead of the four of
	 * ARGB_8888.
	 */
	private void initReadGuide() {
		LayoutInflater inflater = LayoutInflater.from(this);
		int[] resid = { R.drawable.bookshelf_guide, R.drawable.translate};
		for (int i = 0; i < resid.length; i++) {
			ImageView iv = new ImageView(this);
			InputStream is = this.getResources().openRawResource(resid[i]);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			Bitmap btp = BitmapFactory.decodeStream(is, null, options);
			iv.setImageBitmap(btp);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			views.add(iv);
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(this, views);
		vp.setAdapter(adapter);
	}

	/**
	 * Guide pages, shared by the pager adapter and the page listener that checks for the last
	 * page.
	 */
	private ArrayList<View> views = new ArrayList<View>();

	/**
	 * Pages are prebuilt views; instantiateItem returns the view itself as the key, so
	 * isViewFromObject is an identity check.
	 */
	public class ViewPagerAdapter extends PagerAdapter {
		private Context context;

		public ArrayList<View> view;

		private void setViews(ArrayList<View> view) {
			if (view != null) {
				this.view = view;
			} else {
				new ArrayList<View>();
			}
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(view.get(position));
		}

		public int getCount() {
			return view.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(ViewGroup container, int position) {

			container.addView(view.get(position), 0);

			return view.get(position);
		}

		public ViewPagerAdapter(Context context, ArrayList<View> view) {
			setViews(view);
			this.context = context;
		}
	}

	private void addViewPageListener() {
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Scrolling on the last guide page hides the pager and stores the flag, so the
				// guide is not shown again.
				if (position == views.size() - 1) {
					vp.setVisibility(View.GONE);
					SharedPreferenceUtil.setBoolean("dradenor", "bookshelfguide3", true);
				}

			}

			public void onPageScrollStateChanged(int state) {
			}
		});

	}
	
	/**
	 * Builds a screen-wide popup anchored to the top of search_on; the three slots are filled only
	 * when exactly three books are given.
	 */
	private void initPopuptWindow(ArrayList<ComponentBook> books) {
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View popupView = layoutInflater.inflate(
				R.layout.view_limittimefree, null);
		LinearLayout ll_first = (LinearLayout) popupView
				.findViewById(R.id.view_free_first);
		LinearLayout ll_second = (LinearLayout) popupView
				.findViewById(R.id.view_free_second);
		LinearLayout ll_third = (LinearLayout) popupView
				.findViewById(R.id.view_free_third);
		ll_first.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A slot tap opens the book's detail page and dismisses the popup, but only once
				// that slot's book has been set.
				if(first!=null){
					ToBookDetail(first.getBookId(), first.getLocationNo());
					mPopupWindow.dismiss();
				}
			}
		});
		ll_second.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(second!=null){
					ToBookDetail(second.getBookId(), second.getLocationNo());
					mPopupWindow.dismiss();
				}
			}
		});
		ll_third.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(third!=null){
					ToBookDetail(third.getBookId(), third.getLocationNo());
					mPopupWindow.dismiss();
				}
			}
		});
		TextView firstname = (TextView) popupView
				.findViewById(R.id.first_bookname);
		TextView secondname = (TextView) popupView
				.findViewById(R.id.second_bookname);
		TextView thirdname = (TextView) popupView
				.findViewById(R.id.third_bookname);
		TextView firstprize = (TextView) popupView
				.findViewById(R.id.first_bookprize);
		TextView secondprize = (TextView) popupView
				.findViewById(R.id.scecond_bookprize);
		TextView thirdprize = (TextView) popupView
				.findViewById(R.id.third_bookprize);
		ImageView iv_first = (ImageView) popupView
				.findViewById(R.id.free_image_first);
		ImageView iv_second = (ImageView) popupView
				.findViewById(R.id.free_image_second);
		ImageView iv_third = (ImageView) popupView
				.findViewById(R.id.free_image_third);
		
		if(books!=null&&books.size()==3){
			first = books.get(0);
			ImageUtil.displayImage(first.getImageSrc(), iv_first);
			firstname.setText(first.getName());
			firstprize.setText(first.getPrice());
			second = books.get(1);
			ImageUtil.displayImage(second.getImageSrc(), iv_second);
			secondname.setText(second.getName());
			secondprize.setText(second.getPrice());
			third = books.get(2);
			ImageUtil.displayImage(third.getImageSrc(), iv_third);
			thirdname.setText(third.getName());
			thirdprize.setText(third.getPrice());
	
		}
		
			
		int mScreenWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		mPopupWindow = new PopupWindow(popupView, mScreenWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.showAtLocation(search_on, Gravity.TOP, 0, 0);
	}
	
	/**
	 * Set by initPopuptWindow and read by the popup slot click handlers.
	 */
	ComponentBook first=null;
	ComponentBook second=null;
	ComponentBook third=null;
}
