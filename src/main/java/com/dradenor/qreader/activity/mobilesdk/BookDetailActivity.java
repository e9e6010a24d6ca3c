/*
 * Builds one BookItem and keeps filling it as three requests return: book details, the chapter
 * catalogue and the comment list. All three start in onCreate after the views are bound. The item
 * is the shelf copy from the database, or a bare net-book item holding only the id. Catalogue
 * pages are requested one after another until an empty page returns, collecting chapter ids in
 * order. The read, catalogue and add buttons then hand the item and the collected ids to the next
 * screens.
 */
package com.dradenor.qreader.activity.mobilesdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.ActivityBase;
import com.dradenor.qreader.activity.AddBookreminderActivity;
import com.dradenor.qreader.activity.ChapterListActivity1;
import com.dradenor.qreader.activity.ContentActivity;
import com.dradenor.qreader.activity.PingLunActivity;
import com.dradenor.qreader.activity.ShuJiaActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.ImageUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.handler.ChapterListHandler;
import com.dradenor.qreader.util.api.handler.HandlerBaseImp;
import com.dradenor.qreader.util.api.handler.ShuPinglistHandler;
import com.dradenor.qreader.util.api.model.DataChapterList;
import com.dradenor.qreader.util.api.model.DataShuJiXiangQing;
import com.dradenor.qreader.util.api.model.DataShuJiXiangQing.ChapterItem;
import com.dradenor.qreader.util.api.model.DataShuPing;
import com.dradenor.qreader.util.api.model.WodfanResponseData;

import java.util.ArrayList;

/**
 * 书籍详情。书的信息取自书籍详情接口(先显示书架上存的)，章节取自章节目录的全部页，书评取自评论列表。
 */
public class BookDetailActivity extends ActivityBase implements View.OnClickListener {
	private String bookId;
	private String locationNo;
	private BookItem book;
	/**
	 * Next catalogue page to request. onCreate asks for page 1, and each non-empty page moves this
	 * on by one.
	 */
	private int chapterPage = 1;
	/**
	 * Every chapter id in catalogue order across all pages. Other screens receive a new copy of
	 * it, not this list.
	 */
	private ArrayList<String> chapterIds = new ArrayList<String>();
	/**
	 * Name of the last chapter in the most recent non-empty page.
	 */
	private String lastChapterName;

	private ImageView ivCover;
	private TextView tvName, tvAuthor, tvInfo, tvChapters, tvBrief, tvComment;
	private TextView btnRead, btnAdd, btnComment;
	private HandlerBaseImp detailHandler;
	private ChapterListHandler chapterHandler;
	private ShuPinglistHandler commentHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookdetail);
		bookId = getIntent().getStringExtra("bookId");
		locationNo = getIntent().getStringExtra("locationNo");
		ivCover = (ImageView) findViewById(R.id.detail_cover);
		tvName = (TextView) findViewById(R.id.detail_name);
		tvAuthor = (TextView) findViewById(R.id.detail_author);
		tvInfo = (TextView) findViewById(R.id.detail_info);
		tvChapters = (TextView) findViewById(R.id.detail_chapters);
		tvBrief = (TextView) findViewById(R.id.detail_brief);
		tvComment = (TextView) findViewById(R.id.detail_newcomment);
		btnRead = (TextView) findViewById(R.id.detail_read);
		btnAdd = (TextView) findViewById(R.id.detail_add);
		btnComment = (TextView) findViewById(R.id.detail_comment);
		btnRead.setOnClickListener(this);
		btnAdd.setOnClickListener(this);
		btnComment.setOnClickListener(this);
		findViewById(R.id.detail_catalog).setOnClickListener(this);
		findViewById(R.id.detail_back).setOnClickListener(this);

		book = DBHelper.getInstance(this).queryBook(bookId);
		if (book == null) {
			book = new BookItem();
			book.setBookid(bookId);
			book.setBookType(BookItem.BOOKTYPE_NET);
		} else {
			// 书架传来的更新标示：详情页展示了最新章节，更新即已看到
			String update = getIntent().getStringExtra("updateflag");
			// A missing flag or "0" means no pending update, so nothing is cleared.
			if (update != null && !"0".equals(update)) {
				BookManager.getInstance().updateFlag(bookId);
			}
		}
		// Shows what the stored item already holds before any reply. A book not on the shelf has
		// only its id and type until the details arrive.
		showBook();
		initHandlers();
		ApiUtil.getInstance().loadBookDetail(bookId, detailHandler);
		// Only page 1 is requested here. The chapter handler requests each following page itself.
		ApiUtil.getInstance().loadChapterList(bookId, "1", "false", chapterHandler);
		ApiUtil.getInstance().loadCommentList("1", bookId, "", "", commentHandler);
	}

	@Override
	protected void onResume() {
		super.onResume();
		btnAdd.setText(DBHelper.getInstance(this).isExist(bookId) ? "已在书架" : "加入书架");
		// 读过的书从上次阅读的章节继续
		String reading = BookManager.getInstance().getCurrentReadingkMark(book).getChapterId();
		if (reading != null) {
			book.setCurrentChapterId(reading);
			btnRead.setText("继续阅读");
		}
	}

	private void showBook() {
		tvName.setText(book.getBookname());
		tvAuthor.setText("作者：" + book.getAuthor());
		tvBrief.setText(book.getBrief());
		if (!TextUtils.isEmpty(book.getImgneturl())) {
			ImageUtil.displayImage(book.getImgneturl(), ivCover);
		}
	}

	private void initHandlers() {
		detailHandler = new HandlerBaseImp();
		detailHandler.setGetResultListener(new HandlerBaseImp.OnHandlerListener() {
			@Override
			public void onGetResultRequestFinish(WodfanResponseData response, HandlerBaseImp handler) {
				// Ignores any reply that is not a detail model, including null.
				if (!(response instanceof DataShuJiXiangQing)) {
					return;
				}
				DataShuJiXiangQing detail = (DataShuJiXiangQing) response;
				book.setBookname(detail.getName());
				book.setAuthor(detail.getAuthor());
				book.setAuthorId(detail.getAuthorId());
				book.setBrief(detail.getDescription());
				book.setImgneturl(detail.getImageSrc());
				book.setFirstchapterId(detail.getFirstChapterId());
				book.setLastchapterId(detail.getLastUpdateChapterId());
				// 移动书城的书("0")经 CMRead SDK 取章节
				book.setIsMobile(detail.getIsMobile());
				// The stored copy is updated only for books already on the shelf. Otherwise the
				// details live only in this item.
				if (DBHelper.getInstance(BookDetailActivity.this).isExist(bookId)) {
					BookManager.getInstance().updateBook(book);
				}
				tvInfo.setText("分类：" + detail.getCategoryName() + "   " + detail.getIsFinsh() + "   评分：" + detail.getScore());
				tvChapters.setText("最新：" + detail.getLastUpdateChapterName());
				showBook();
			}

			@Override
			public void onGetResultRequestFailure(HandlerBaseImp handler) {
			}
		});
		chapterHandler = new ChapterListHandler();
		chapterHandler.setChapterListListener(new ChapterListHandler.OnChapterListRequestListener() {
			@Override
			public void onChapterListRequestFinish(DataChapterList data, ChapterListHandler handler) {
				// A non-empty page may mean more pages follow, so its ids are appended and the
				// next page is requested from inside this callback. Paging stops on a null,
				// null-list or empty page. Example: pages 1 and 2 with 20 and 5 chapters, then an
				// empty page 3, give 25 ids and chapterPage 3.
				if (data != null && data.getChapterList() != null && data.getChapterList().size() > 0) {
					for (ChapterItem c : data.getChapterList()) {
						chapterIds.add(c.getChapterId());
						lastChapterName = c.getChapterName();
					}
					chapterPage++;
					ApiUtil.getInstance().loadChapterList(bookId, chapterPage + "", "false", chapterHandler);
					return;
				}
				// 全部页取完：记下章节，书架和阅读页按它们翻章
				if (chapterIds.isEmpty()) {
					return;
				}
				book.setTotalchapters(chapterIds.size() + "");
				book.setFirstchapterId(chapterIds.get(0));
				book.setLastchapterId(chapterIds.get(chapterIds.size() - 1));
				// Example: ids a, b, c are stored as "a/b/c", with total "3", first "a" and last
				// "c".
				book.setChapterids(TextUtils.join("/", chapterIds));
				// The first chapter becomes the start only when neither the shelf copy nor the
				// reading mark has set a current chapter.
				if (TextUtils.isEmpty(book.getCurrentChapterId())) {
					book.setCurrentChapterId(chapterIds.get(0));
				}
				tvChapters.setText("共" + chapterIds.size() + "章   最新：" + lastChapterName);
			}

			@Override
			public void onChapterListRequestFailure(ChapterListHandler handler) {
			}
		});
		commentHandler = new ShuPinglistHandler();
		commentHandler.setListener(new ShuPinglistHandler.ShuPingRequestListener() {
			@Override
			public void onShuPingRequestFinish(DataShuPing data, ShuPinglistHandler handler) {
				if (data == null) {
					return;
				}
				// The count comes from the reply's total, not from the size of this page.
				btnComment.setText("书评(" + data.getTotalCount() + ")");
				if (data.getCommentList() != null && data.getCommentList().size() > 0) {
					DataShuPing.ShupingCell cell = data.getCommentList().get(0);
					tvComment.setText(cell.getUserNickName() + "：" + cell.getContent());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_back:
			finish();
			break;
		case R.id.detail_read:
			// Reading is blocked until some chapter is known, whether from the catalogue, the
			// shelf copy or the reading mark.
			if (TextUtils.isEmpty(book.getCurrentChapterId())) {
				CommonUtil.showToast("正在加载章节，请稍候");
				break;
			}
			// 阅读页和目录页从 WodfanApplication 取这本书的章节
			WodfanApplication.chapteridlist = new ArrayList<String>(chapterIds);
			ChapterInfo chapter = new ChapterInfo();
			chapter.setChapterID(book.getCurrentChapterId());
			Intent read = new Intent(this, ContentActivity.class);
			read.putExtra("chapterInfo", chapter);
			read.putExtra("book", book);
			read.putExtra("chapterlist", WodfanApplication.chapteridlist);
			read.putExtra("locationNo", locationNo);
			open(read);
			break;
		case R.id.detail_catalog:
			WodfanApplication.chapteridlist = new ArrayList<String>(chapterIds);
			Intent catalog = new Intent(this, ChapterListActivity1.class);
			catalog.putExtra("book", book);
			catalog.putExtra("locationNo", locationNo);
			catalog.putExtra("isMobile", book.getIsMobile());
			open(catalog);
			break;
		case R.id.detail_add:
			// The add button is never disabled, so the click checks the shelf again itself.
			if (DBHelper.getInstance(this).isExist(bookId)) {
				CommonUtil.showToast("这本书已在书架上");
				break;
			}
			Intent add = new Intent(this, AddBookreminderActivity.class);
			add.putExtra("book", book);
			startActivity(add);
			break;
		case R.id.detail_comment:
			Intent comment = new Intent(this, PingLunActivity.class);
			comment.putExtra("title", book.getBookname());
			comment.putExtra("bookId", bookId);
			// The request code is not checked on return; any result of 100 reloads the comments.
			startActivityForResult(comment, 0);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 评论页发表成功(100)后重新取书评数和最新书评
		if (resultCode == 100) {
			ApiUtil.getInstance().loadCommentList("1", bookId, "", "", commentHandler);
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

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
