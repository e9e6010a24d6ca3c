/*
 * Reader screen that picks the chapter to show, loads its saved text or asks the server for it,
 * and scrolls back to the stored character position. onCreate chooses the chapter and the id list.
 * openChapter either reads the file or sends a request through chapterHandler, and chapterListener
 * turns the server status into showing the chapter, paying or recharging. show sets the text and,
 * once it is laid out, scrolls and saves the mark; saveMark also runs on pause. Paging moves one
 * screen within a chapter and changes chapter at its ends through neighbour.
 */
package com.dradenor.qreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cmread.sdk.model.ChapterInfo;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.book.BookConstant;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.CommonUtil;
import com.dradenor.qreader.util.DatadisplayUtil;
import com.dradenor.qreader.util.FileUtil;
import com.dradenor.qreader.util.Rotate3dAnimation;
import com.dradenor.qreader.util.WodfanLog;
import com.dradenor.qreader.util.api.handler.ChapterInfoHandler;
import com.dradenor.qreader.util.api.handler.HandlerBase;
import com.dradenor.qreader.util.api.model.DataChapter;
import com.dradenor.qreader.util.api.model.DataChapterCommunicate;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * 阅读页。网络书显示 DatadisplayUtil 保存的章节文本(没保存的章节先向服务器取)，本地书显示 txt 文件。
 * 阅读位置存为书的 "current" 书签：location 是第一行的字符位置，percent 是全书(不知道章节列表时是本章)的百分比。
 */
public class ContentActivity extends ActivityBase implements View.OnClickListener {
	private BookItem book;
	private ArrayList<String> chapterlist;
	private String locationNo, chargeType, isMobile;
	/** 正在显示的章节，本地书为 null */
	private String chapterId;
	private String chapterName = "";
	/** 章节列表里没有本章时，服务器或上次书签给出的前后章 */
	private String lastId, nextId;
	/** 显示章节后要回到的字符位置 */
	private int location;
	/**
	 * Id of the pending request. The listener needs it because chapterId still names the chapter
	 * on screen until show runs.
	 */
	private String loadingId;
	private ScrollView scroll;
	private TextView content, title, progress;
	private View bottomBar;
	private ChapterInfoHandler chapterHandler;
	private Handler handler = new Handler();
	/**
	 * Posted in onResume after the reminder minutes and removed in onPause, so it only fires while
	 * the reader stays in front.
	 */
	private Runnable remind = new Runnable() {
		@Override
		public void run() {
			CommonUtil.showToast("您已阅读" + BookManager.getInstance().getTixing() + "分钟，请注意休息");
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		book = (BookItem) getIntent().getSerializableExtra("book");
		ChapterInfo chapterInfo = (ChapterInfo) getIntent().getSerializableExtra("chapterInfo");
		chapterlist = (ArrayList<String>) getIntent().getSerializableExtra("chapterlist");
		locationNo = getIntent().getStringExtra("locationNo");
		chargeType = getIntent().getStringExtra("chargeType");
		isMobile = getIntent().getStringExtra("isMobile");
		scroll = (ScrollView) findViewById(R.id.content_scroll);
		content = (TextView) findViewById(R.id.content_text);
		title = (TextView) findViewById(R.id.content_top);
		progress = (TextView) findViewById(R.id.content_progress);
		bottomBar = findViewById(R.id.content_bottom);
		int[] ids = { R.id.content_text, R.id.content_top, R.id.content_prev, R.id.content_catalog, R.id.content_mark,
				R.id.content_setting, R.id.content_next };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		// Swipes on the text arrive at onLeftToRight and onRightToLeft, which turn pages.
		registerSwiper(content);
		scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				progress.setText(percent() + "%");
			}
		});
		chapterHandler = new ChapterInfoHandler();
		chapterHandler.setChapterInfoListener(chapterListener);

		BookMarkListItem mark = BookManager.getInstance().getCurrentReadingkMark(book);
		if (BookItem.BOOKTYPE_LOCAL.equals(book.getBookType())) {
			// A local book is one text with no chapters, so chapterId stays null and the mark's
			// location applies directly.
			location = mark.getLocation();
			show(null, readFile(book.getBookUrl()));
			return;
		}
		// Chapter choice: the one passed in, else the book's current chapter, else its first
		// chapter.
		String id = chapterInfo != null && chapterInfo.getChapterID() != null ? chapterInfo.getChapterID()
				: book.getCurrentChapterId();
		if (TextUtils.isEmpty(id)) {
			id = book.getFirstchapterId();
		}
		// Position and neighbours from the mark apply only when the mark is for this chapter.
		// Otherwise location stays 0, the chapter start.
		if (TextUtils.equals(id, mark.getChapterId())) {
			location = mark.getLocation();
			lastId = mark.getLastChapterId();
			nextId = mark.getNextChapterId();
		}
		// 从目录页的书签打开时，书签位置放在 book 的 local 里
		if (!TextUtils.isEmpty(book.getLocal()) && TextUtils.isDigitsOnly(book.getLocal())) {
			// Overrides any location taken from the mark above.
			location = Integer.parseInt(book.getLocal());
		}
		// 传来的列表可能属于别的书，只用含有本章的列表
		if (chapterlist == null || !chapterlist.contains(id)) {
			chapterlist = WodfanApplication.chapteridlist;
		}
		// Last fallback is the book's own ids separated by "/". If no list contains the chapter,
		// neighbours come from lastId and nextId instead.
		if ((chapterlist == null || !chapterlist.contains(id)) && !TextUtils.isEmpty(book.getChapterids())) {
			chapterlist = new ArrayList<String>(Arrays.asList(book.getChapterids().split("/")));
		}
		openChapter(id);
	}

	private void openChapter(String id) {
		// A chapter already on disk is shown without any request.
		if (FileUtil.fileIsExists(FileUtil.getChapterFullPath(book, id))) {
			show(id, readFile(FileUtil.getChapterFullPath(book, id)));
		} else if ("0".equals(book.getIsMobile())) {
			// 移动书城的章节由目录页经 SDK 取得
			openCatalog();
		} else {
			loadingId = id;
			showProgressDialog();
			// isAuto is "0" here, unlike the "1" that PayforActivity sends to buy the chapter.
			ApiUtil.getInstance().loadChapter(book.getIsMobile(), book.getBookid(), id, "0", chapterHandler);
		}
	}

	private ChapterInfoHandler.OnChapterInfoRequestListener chapterListener = new ChapterInfoHandler.OnChapterInfoRequestListener() {
		@Override
		public void onChapterInfoRequestFinish(DataChapterCommunicate data, ChapterInfoHandler h) {
			CommonUtil.dismissProgressDialog();
			// A null answer shows the handler's response message instead.
			if (data == null) {
				CommonUtil.showToast(h.getResponse().getMessage());
				leaveIfEmpty();
				return;
			}
			// 状态同目录页：1 可读，2 需要支付，3 余额不足，4 已购买，5 只保存
			switch (Integer.parseInt(data.getStatus())) {
			case 1:
			case 4:
				DataChapter chapter = data.getChaptercontent();
				if (chapter == null || TextUtils.isEmpty(chapter.getChapterContent())) {
					CommonUtil.showToast("内容即将更新，敬请期待......");
					leaveIfEmpty();
					break;
				}
				// show reads loadingId's file right after this, so it relies on this call having
				// written that chapter to disk.
				DatadisplayUtil.handlechapterResult(book, chapter, ContentActivity.this);
				// Server neighbours are used whenever chapterlist lacks this chapter.
				lastId = chapter.getLastChapterId();
				nextId = chapter.getNextChapterId();
				show(loadingId, readFile(FileUtil.getChapterFullPath(book, loadingId)));
				break;
			case 2:
				Intent pay = new Intent(ContentActivity.this, PayforActivity.class);
				pay.putExtra("book", book);
				pay.putExtra("chapterId", loadingId);
				pay.putExtra("prize", data.getPrice());
				pay.putExtra("chaptername", data.getChaptername());
				pay.putExtra("locationNo", locationNo);
				open(pay);
				// Closes the reader only if nothing was shown yet; otherwise the previous chapter
				// stays on screen behind the pay screen.
				leaveIfEmpty();
				break;
			case 3:
				open(new Intent(ContentActivity.this, RechargePageActivity.class));
				leaveIfEmpty();
				break;
			case 5:
				// Status 5 only saves the text. Nothing new is shown and the reader stays as it
				// was.
				DatadisplayUtil.handlechapterResult(book, data.getChaptercontent(), ContentActivity.this);
				break;
			}
		}

		@Override
		public void onChapterInfoRequestFailure(HandlerBase h) {
			CommonUtil.dismissProgressDialog();
			CommonUtil.showToast("网络错误，请重试！");
			leaveIfEmpty();
		}
	};

	/** 第一章就打不开时没有可显示的，关闭阅读页 */
	private void leaveIfEmpty() {
		// chapterId is null until a chapter has been shown, and always null for local books. Local
		// books never send a request, though.
		if (chapterId == null) {
			finish();
		}
	}

	private void show(String id, String text) {
		chapterId = id;
		// The chapter name is read from a separate file named after the id plus "name". Local
		// books show the book name instead.
		chapterName = id == null ? book.getBookname()
				: readFile(FileUtil.getChapterFullPath(book, id + "name"));
		title.setText("〈  " + chapterName);
		// 保存的文本用 8 个 \r 表示段首缩进
		content.setText(text.replace("\r\r\r\r\r\r\r\r", "\u3000\u3000").replace("\r", ""));
		// The layout exists only after the text view is measured, so scrolling waits for the next
		// pass. The mark is saved there so it records the real position.
		scroll.post(new Runnable() {
			@Override
			public void run() {
				Layout layout = content.getLayout();
				// getLineForOffset maps the saved character offset to its line, and that line's
				// top pixel becomes the scroll position. With no layout the chapter starts at the
				// top.
				scroll.scrollTo(0, layout == null ? 0 : layout.getLineTop(layout.getLineForOffset(location)));
				progress.setText(percent() + "%");
				saveMark();
			}
		});
	}

	/**
	 * Reads until read reports no more bytes and decodes them with the platform default charset.
	 * On an I/O error it logs and returns whatever was read so far.
	 */
	private static String readFile(String path) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = new FileInputStream(path);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
		} catch (IOException e) {
			WodfanLog.e("read " + path + ": " + e);
		}
		return out.toString();
	}

	/**
	 * With list [a, b, c] while showing b, a step of -1 gives a and +1 gives c. While showing c,
	 * +1 gives null, the end of the book. A chapter missing from the list uses lastId or nextId.
	 */
	private String neighbour(int step) {
		int i = chapterlist == null ? -1 : chapterlist.indexOf(chapterId);
		if (i < 0) {
			return step < 0 ? lastId : nextId;
		}
		return i + step >= 0 && i + step < chapterlist.size() ? chapterlist.get(i + step) : null;
	}

	/**
	 * Example: text 3000 px high in a 1000 px scroll, scrolled to 500, gives f = 500 / 2000 =
	 * 0.25. As chapter index 2 of 10 this becomes (2 + 0.25) / 10, formatted "22.50". Text shorter
	 * than the screen counts as fully read, and Locale.US keeps the decimal point a dot.
	 */
	private String percent() {
		int range = content.getHeight() - scroll.getHeight();
		float f = range <= 0 ? 1 : Math.min(1, (float) scroll.getScrollY() / range);
		int i = chapterlist == null ? -1 : chapterlist.indexOf(chapterId);
		if (i >= 0) {
			f = (i + f) / chapterlist.size();
		}
		return String.format(Locale.US, "%.2f", f * 100);
	}

	/** 当前位置的书签 */
	private BookMarkListItem mark() {
		Layout layout = content.getLayout();
		// The line at the top of the view is the saved position, stored as the character offset
		// where that line starts.
		int offset = layout.getLineStart(layout.getLineForVertical(scroll.getScrollY()));
		CharSequence text = content.getText();
		BookMarkListItem mark = new BookMarkListItem();
		mark.setBookId(book.getBookid());
		mark.setBookName(book.getBookname());
		mark.setChapter(chapterName);
		mark.setChapterId(chapterId);
		mark.setLastChapterId(neighbour(-1));
		mark.setNextChapterId(neighbour(1));
		mark.setLocation(offset);
		// The tip is up to 30 characters from that offset, trimmed.
		mark.setTip(text.subSequence(offset, Math.min(text.length(), offset + 30)).toString().trim());
		mark.setPercent(percent());
		return mark;
	}

	private void saveMark() {
		// Before the first layout there is no position to measure, so nothing is saved, for
		// example on a pause right after onCreate.
		if (content.getLayout() == null) {
			return;
		}
		BookManager.getInstance().saveCurrentReadingMark(book, mark());
		// Only books already on the shelf get their current chapter and read time updated; local
		// books are skipped because chapterId is null.
		BookItem shelf = DBHelper.getInstance(this).queryBook(book.getBookid());
		if (shelf != null && chapterId != null) {
			shelf.setCurrentChapterId(chapterId);
			shelf.setCurrentchaptername(chapterName);
			shelf.setLastReadTime(System.currentTimeMillis() + "");
			BookManager.getInstance().updateBook(shelf);
		}
	}

	/** 翻一页，已在章首或章尾时换章 */
	private void turn(boolean forward) {
		// At the top or bottom of the chapter, the page turn becomes a chapter change.
		if (!scroll.canScrollVertically(forward ? 1 : -1)) {
			chapter(forward);
			return;
		}
		// One line less than a screen, so the last visible line shows again at the top of the next
		// page.
		int page = scroll.getHeight() - content.getLineHeight();
		scroll.scrollBy(0, forward ? page : -page);
		Animation a;
		if (BookManager.getInstance().getTurnType() == BookConstant.TURN_REAL) {
			// The real turn type rotates around the vertical middle. Otherwise the page slides in
			// from the right going forward, or from the left going back.
			a = new Rotate3dAnimation(forward ? -90 : 90, 0, 0, scroll.getHeight() / 2f, 0, false);
		} else {
			a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, forward ? 1 : -1, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
		}
		a.setDuration(300);
		scroll.startAnimation(a);
	}

	private void chapter(boolean forward) {
		String id = neighbour(forward ? 1 : -1);
		// Local books have no chapterId and so no chapters to switch to.
		if (TextUtils.isEmpty(id) || chapterId == null) {
			CommonUtil.showToast(forward ? "已经是最后一章了" : "已经是第一章了");
			return;
		}
		// A chapter reached by paging starts at its top.
		location = 0;
		openChapter(id);
	}

	private void openCatalog() {
		Intent intent = new Intent(this, ChapterListActivity1.class);
		intent.putExtra("book", book);
		intent.putExtra("locationNo", locationNo);
		intent.putExtra("chargeType", chargeType);
		intent.putExtra("isMobile", isMobile);
		open(intent);
		// The reader closes and leaves the catalog in its place.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_text:
			// Tapping the text shows or hides both bars together.
			int visible = title.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
			title.setVisibility(visible);
			bottomBar.setVisibility(visible);
			break;
		case R.id.content_top:
			finish();
			break;
		case R.id.content_prev:
		case R.id.content_next:
			chapter(v.getId() == R.id.content_next);
			break;
		case R.id.content_catalog:
			if (chapterId == null) {
				CommonUtil.showToast("本地书籍没有目录");
				break;
			}
			openCatalog();
			break;
		case R.id.content_mark:
			BookMarkListItem mark = mark();
			// The id is the book id plus the current milliseconds, so each tap adds a separate
			// bookmark.
			mark.setBookMarkId(book.getBookid() + System.currentTimeMillis());
			mark.setLastReadTime(System.currentTimeMillis());
			BookManager.getInstance().addBookMark(mark);
			CommonUtil.showToast("已添加书签");
			break;
		case R.id.content_setting:
			open(new Intent(this, SettingActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onLeftToRight(View v) {
		turn(false);
	}

	@Override
	public void onRightToLeft(View v) {
		turn(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys turn pages only when the shortcut setting is on, with volume down going
		// forward. Returning true keeps the key from reaching the default handling.
		if (BookManager.getInstance().getShortkey() == BookConstant.SHORTKEY_USED
				&& (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
			turn(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 设置页改过的设置回来时生效
		if (BookManager.getInstance().getBglight() == BookConstant.BGLIGHT_ON) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		if (BookManager.getInstance().getTixing() > 0) {
			// Restarts the full interval on every resume, converting minutes to milliseconds.
			handler.postDelayed(remind, BookManager.getInstance().getTixing() * 60000L);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(remind);
		// Saves the position on every pause, so leaving the reader keeps it.
		saveMark();
	}

	@Override
	public void restoreSaveInstanceState(Bundle outState) {
	}
}
