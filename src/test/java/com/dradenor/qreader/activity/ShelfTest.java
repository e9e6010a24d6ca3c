/*
 * Drives the bookshelf screens through the shared host, which starts activities, runs the main
 * looper for a given time and taps, presses or long-presses what is shown, then checks the
 * screens, the local database and the server's shelf. Before each test the shelf guide is marked
 * as seen and the static groups map is emptied, and only then is the app started, so every test
 * begins on the shelf with the server's three books. The helpers text and click act on views of
 * the front activity, and serverShelf asks the server for its shelf ids and waits for the reply.
 */
package com.dradenor.qreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.AppTestBase;
import com.dradenor.qreader.R;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.component.FenZuCompent;
import com.dradenor.qreader.component.WodeyueduDalog;
import com.dradenor.qreader.standin.ApiServer;
import com.dradenor.qreader.util.ApiUtil;
import com.dradenor.qreader.util.SharedPreferenceUtil;
import com.dradenor.qreader.util.api.handler.HandlerBaseImp;
import com.dradenor.qreader.util.api.model.ComponentBook;
import com.dradenor.qreader.util.api.model.DataBookshelf;
import com.dradenor.qreader.util.api.model.WodfanResponseData;
import com.google.gson.JsonObject;

/** The bookshelf, its groups and local files, reached from the start as a person does. */
@RunWith(RobolectricTestRunner.class)
public class ShelfTest extends AppTestBase {

	/**
	 * Both settings must be in place before startApp, because the shelf and its groups are built
	 * while the app starts.
	 */
	@Before
	public void setUp() throws Exception {
		// the shelf's guide pager was swiped away on an earlier show
		SharedPreferenceUtil.setBoolean("dradenor", "bookshelfguide3", true);
		// the groups' map is static and would keep an earlier test's groups; each test starts on fresh data
		FenZuActivity.maps.clear();
		startApp();
	}

	/**
	 * Casts whatever view has this id in the front activity to TextView, so it throws if the view
	 * is missing or is not a TextView.
	 */
	private String text(int id) {
		return ((TextView) host.front().findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the view directly rather than through touch events, then runs the host for 1000 ms so
	 * posted work and any started activity settle before the caller asserts.
	 */
	private void click(int id) throws Exception {
		host.front().findViewById(id).performClick();
		host.run(1000);
	}

	@Test
	public void shelfShowsTheServerShelfOpensBooksAndGoesOfflineToLocalBooks() throws Exception {
		// waitFor blocks until the server's notice has arrived, so the marquee check below does
		// not race the request.
		host.waitFor("欢迎来到书城，新用户书架已为您备好三本好书。");
		assertEquals("欢迎来到书城，新用户书架已为您备好三本好书。", text(R.id.paomadeng));
		assertEquals("0%", text(R.id.nearReadProgress));
		// No book has been read yet, so the progress shown on the screen this opens matches the 0%
		// of the recent-read cell.
		click(R.id.qfmessage1);
		assertTrue(host.texts().contains("已读0.00%"));
		click(R.id.qfmessage1);
		click(R.id.bookshelfbutton1);
		// The shelf menu button opens a WodeyueduDalog, which is dismissed so the next press
		// reaches the shelf underneath.
		assertTrue(ShadowDialog.getLatestDialog() instanceof WodeyueduDalog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();
		// press returns the activity it lands on, so its class tells which screen the book cell
		// opens.
		assertEquals(BookDetailActivity.class, host.press("桃花落尽").getClass());
		host.back();
		click(R.id.qfbookshelftool);
		assertEquals(MainFragmentGroup.class, host.front().getClass());
		host.back();
		// a store book put on the shelf comes with its chapters and opens in the reader
		host.press("add");
		host.waitFor("江湖夜雨");
		host.tap("江湖夜雨");
		host.waitFor("共6章   最新：第六章 灯灭");
		host.tap("加入书架");
		host.tap("确定");
		host.back();
		host.tap("书架");
		assertEquals(MainFragmentGroup.class, host.front().getClass());
		// The shelf then lists the added store book together with the three books it started with.
		assertTrue(host.texts().containsAll(Arrays.asList("江湖夜雨", "桃花落尽", "大明风华录", "星河剑主")));
		host.back();
		// shown again, the shelf reloads from the server; the book is pressed once that is done
		host.run(5000);
		host.press("江湖夜雨");
		// Opening the book shows its first chapter title; going back must update the recent-read
		// cell with the book's name and a progress other than 0%.
		assertEquals(ContentActivity.class, host.waitFor("〈  第一章 客栈").getClass());
		host.waitFor("〈  第一章 客栈");
		assertTrue(host.texts().toString(), host.texts().contains("〈  第一章 客栈"));
		host.back();
		assertEquals("江湖夜雨", text(R.id.nearreadname));
		assertNotEquals("0%", text(R.id.nearReadProgress));

		// With no active network and the API pointed at port 1 on the loopback, every request
		// fails, so the relaunch can only fill the shelf from the local database; it must still
		// list all four books and the add cell.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		System.setProperty("qreader.api", "http://127.0.0.1:1/api/");
		host.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		assertEquals(ShuJiaActivity.class, host.run(8000).getClass());
		assertTrue(host.texts().containsAll(Arrays.asList("江湖夜雨", "桃花落尽", "大明风华录", "星河剑主", "add")));
	}

	@Test
	public void theDaysFirstVisitToAnEmptyServerShelfShowsTheAddCell() throws Exception {
		// Empties the server shelf of its three books, and the looper run lets the delete complete
		// before the shelf is shown again.
		ApiUtil.getInstance().DeleteShelfBook(new HandlerBaseImp(), Arrays.asList("1001", "2001", "3001"));
		host.run(1000);
		// the next day
		SharedPreferenceUtil.setString("dradenor", "updateflag", "");
		host.start(new Intent(RuntimeEnvironment.getApplication(), ShuJiaActivity.class));
		host.run(2000);
		assertTrue(host.texts().toString(), host.texts().contains("add"));
	}

	/**
	 * The same four-event gesture is sent through FenZuActivity with the fling watch open and then
	 * closed, and each time the recorder must see every action exactly once and in order.
	 */
	@Test
	public void eachTouchReachesTheViewsOnceWhetherTheScreenWatchesForFlingsOrNot() throws Exception {
		click(R.id.bookshelfbutton1);
		FenZuActivity groups = (FenZuActivity) host.tapDialog("分组");
		final List<Integer> got = new ArrayList<Integer>();
		View finger = new View(groups);
		finger.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				got.add(e.getAction());
				return true;
			}
		});
		// The recorder is added on top of the content, so it is the view that receives each event
		// dispatch passes down; returning true claims the DOWN so the MOVEs and the UP follow it.
		groups.addContentView(finger, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		host.run(300);
		List<Integer> once = Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
		for (boolean closed : new boolean[] { false, true }) {
			groups.setCloseDispatchTouchEvent(closed);
			got.clear();
			long t = SystemClock.uptimeMillis();
			for (int i = 0; i < once.size(); i++) {
				// Each event is 50 ms after the one before it and 10 px lower, starting at (100,
				// 100), all sharing the gesture's down time t.
				groups.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, once.get(i), 100, 100 + 10 * i, 0));
			}
			assertEquals("fling watch closed: " + closed, once, got);
		}
	}

	@Test
	public void bothShelvesShowTheirBooksWhenTheServerSendsNoNotice() throws Exception {
		// Removing notice from the server's seed through reflection makes every later shelf reply
		// come without it.
		Field seed = ApiServer.class.getDeclaredField("seed");
		seed.setAccessible(true);
		((JsonObject) seed.get(server)).remove("notice");
		host.start(new Intent(RuntimeEnvironment.getApplication(), MainFragmentGroup.class).putExtra("start_up", 1));
		host.run(2000);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("桃花落尽", "大明风华录", "星河剑主")));
		// the shelf screen reads the same reply on the day's first visit
		SharedPreferenceUtil.setString("dradenor", "updateflag", "");
		host.start(new Intent(RuntimeEnvironment.getApplication(), ShuJiaActivity.class));
		host.run(2000);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("桃花落尽", "大明风华录", "星河剑主")));
	}

	/**
	 * Fills the new-group dialog's field and confirms it; the result is not checked here, so
	 * callers read the toast or the list afterwards.
	 */
	private void newGroup(String name) throws Exception {
		host.tap("新建分组");
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.xjfz_et)).setText(name);
		host.tapDialog("确定");
	}

	@Test
	public void groupsAreMadeRenamedAndDeletedAndTheirBooksMovedOrDeleted() throws Exception {
		click(R.id.bookshelfbutton1);
		host.tapDialog("分组");
		// On a fresh start there is only the ungrouped entry, holding all three books.
		assertEquals(Arrays.asList("〈  返回", "我的分组", "新建分组", "未分组", "共3本书"), host.texts());
		newGroup("武侠");
		// A false second argument is a plain tap, which here selects the book for the new group;
		// true is a long press.
		host.item("桃花落尽", false);
		host.item("星河剑主", false);
		host.tap("添加");
		assertTrue(host.texts().containsAll(Arrays.asList("武侠", "共2本书", "未分组", "共1本书")));
		// A duplicate name is refused with a toast and the dialog stays open, so it is dismissed
		// before the next attempt; a name of one space is refused as empty in the same way.
		newGroup("武侠");
		assertEquals("分组名不能重复", ShadowToast.getTextOfLatestToast());
		ShadowDialog.getLatestDialog().dismiss();
		newGroup(" ");
		assertEquals("分组名不能为空", ShadowToast.getTextOfLatestToast());
		ShadowDialog.getLatestDialog().dismiss();
		// from the book picker: the ungrouped book moves into 武侠
		newGroup("武侠经典");
		// A long press on a book in the picker opens GroupDialog1, from which the book is moved
		// into 武侠.
		host.item("大明风华录", true);
		assertEquals(GroupDialog1.class, host.front().getClass());
		host.tap("移动分组");
		host.tap("武侠");
		host.tap("添加");
		host.item("武侠", false);
		assertEquals(GroupItemDetailActivity.class, host.front().getClass());
		assertTrue(host.texts().containsAll(Arrays.asList("桃花落尽", "星河剑主", "大明风华录")));
		// from the group: the book leaves the shelf, here and on the server
		host.item("桃花落尽", true);
		host.tap("删除");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(host.texts().contains("桃花落尽"));
		// The delete must reach both the local database and the server, which keeps 1001 and 3001
		// in the order it returns them.
		assertFalse(DBHelper.getInstance(host.front()).isExist("2001"));
		assertEquals(Arrays.asList("1001", "3001"), serverShelf());
		host.back();
		host.item("武侠", true);
		assertEquals(FenZuActivity.class, host.front().getClass());
		host.tapDialog("重命名分组");
		((EditText) host.front().findViewById(R.id.chongmingming_et)).setText("仙侠");
		host.tap("确定");
		// The renamed group keeps its two remaining books, and the group made from the picker
		// holds none, since its only book was moved.
		assertTrue(host.texts().containsAll(Arrays.asList("仙侠", "共2本书", "武侠经典", "共0本书")));
		host.item("仙侠", true);
		host.tapDialog("删除分组");
		host.tap("删除");
		assertFalse(host.texts().contains("仙侠"));
		// Deleting a group that still has two books returns them to the ungrouped entry, which
		// goes from 0 to 2.
		assertTrue(host.texts().containsAll(Arrays.asList("武侠经典", "未分组", "共2本书")));
	}

	@Test
	public void aLongPressInAGroupsOwnListOpensTheBookPressed() throws Exception {
		click(R.id.bookshelfbutton1);
		host.tapDialog("分组");
		newGroup("历史");
		// the last book of all, which is not the first of the group's list
		ListView all = (ListView) host.front().findViewById(R.id.fenzuquanbu_listview);
		String name = ((BookItem) all.getItemAtPosition(all.getCount() - 1)).getBookname();
		host.item(name, false);
		host.tap("添加");
		host.start(new Intent(RuntimeEnvironment.getApplication(), FenZuQuanBuActivity.class).putExtra("fenZuCompent", new FenZuCompent("历史", "")).setFlags(100));
		// The long press must open the dialog for the book that was pressed, which shows that
		// book's title.
		assertEquals(GroupDialog1.class, host.item(name, true).getClass());
		assertEquals(name, text(R.id.group_booktitle));
	}

	@Test
	public void aTextFileOpenedFromTheFolderBrowserIsReadAndPutOnTheShelf() throws Exception {
		// Writes a UTF-8 text file two folders deep under the external store path, where the
		// folder browser can reach it.
		File dir = new File(BookManager.getInstance().getFileAccessor().getExternalStorePath(), "书/随笔");
		dir.mkdirs();
		Files.write(new File(dir, "山居笔记.txt").toPath(), "清晨的雾还没有散。".getBytes("UTF-8"));
		click(R.id.bookshelfbutton1);
		host.tapDialog("本地文件");
		host.item("书", false);
		host.item("随笔", false);
		// Going up twice returns to the starting folder, where no 返回上级 entry is listed.
		host.item("返回上级", false);
		host.item("返回上级", false);
		assertFalse(host.texts().contains("返回上级"));
		host.item("书", false);
		host.item("随笔", false);
		assertEquals(ContentActivity.class, host.item("山居笔记.txt", false).getClass());
		assertTrue(host.texts().contains("清晨的雾还没有散。"));
		// Opening the file adds it to the local database as a local book under its name without
		// the .txt extension.
		BookItem book = DBHelper.getInstance(host.front()).queryBook("山居笔记");
		assertEquals(BookItem.BOOKTYPE_LOCAL, book.getBookType());
		assertEquals("drawable://2130837851", book.getImgneturl());
		host.back();
		host.back();
		assertEquals(ShuJiaActivity.class, host.front().getClass());
		assertTrue(host.texts().contains("山居笔记"));
	}

	/**
	 * Collects the ids of the server's shelf from node02 of the reply, in the order the server
	 * sends them.
	 */
	private List<String> serverShelf() throws Exception {
		final List<String> ids = new ArrayList<String>();
		HandlerBaseImp h = new HandlerBaseImp();
		h.setGetResultListener(new HandlerBaseImp.OnHandlerListener() {
			public void onGetResultRequestFinish(WodfanResponseData data, HandlerBaseImp handler) {
				for (ComponentBook b : ((DataBookshelf) data).getNode02()) {
					ids.add(b.getBookId());
				}
			}

			public void onGetResultRequestFailure(HandlerBaseImp handler) {
			}
		});
		ApiUtil.getInstance().getBookShelf(h);
		// Polls up to 200 times, 100 ms each, so for at most 20 s; an empty shelf or a failed
		// request leaves the list empty and returns only after the full wait.
		for (int i = 0; i < 200 && ids.isEmpty(); i++) {
			host.run(100);
		}
		return ids;
	}
}
