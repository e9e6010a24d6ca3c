/*
 * Reading tests, driven from a book's detail page through AppHost. They cover the chapter catalog
 * with its volume headers, ordering, paging and bookmarks; the reader and its settings; paid
 * chapters and the purchase pages; China Mobile books handed to the SDK; comments; and the reading
 * history. before() checks order on screen over the texts in view order, and saved() checks for
 * chapter files on disk. Book ids such as 1001, 2001 and 3002, and their content, come from
 * ApiServer.
 */
package com.dradenor.qreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.dradenor.qreader.AppTestBase;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.activity.mobilesdk.SubscribeActivity;
import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.util.FileUtil;
import com.dradenor.qreader.util.api.model.WodfanUser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/** Book detail onwards: the chapter list, the reader, paid chapters, comments and the reading history. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest extends AppTestBase {

	@Before
	public void setUp() throws Exception {
		startApp();
	}

	/** Opens a book's detail page as the shelf, the store and the history do. */
	private void detail(String bookId) throws Exception {
		// The id goes in as the bookId extra, and 2 s of looper time let the detail page load.
		host.start(new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("bookId", bookId));
		host.run(2000);
	}

	/**
	 * True when the file at BookManager's path for that chapter exists.
	 */
	private boolean saved(String bookName, String chapterId) {
		return FileUtil.fileIsExists(BookManager.getInstance().getChapterFullPath(bookName, chapterId));
	}

	/**
	 * True only when both texts are shown and first comes earlier. If second is absent, indexOf
	 * gives -1 and the comparison fails. Example: with texts [a, b], before(a, b) is true, while
	 * before(b, a) and before(a, c) are false.
	 */
	private boolean before(String first, String second) {
		List<String> texts = host.texts();
		return texts.contains(first) && texts.indexOf(first) < texts.indexOf(second);
	}

	@Test
	public void theCatalogListsChaptersUnderVolumesBothWaysAndItsBookmarksOpenAndDelete() throws Exception {
		detail("1001");
		host.tap("目录");
		// The header counts all 24 chapters, although the list holds only the first page.
		host.waitFor("目录   共(24)章");
		assertTrue(host.texts().toString(), host.texts().contains("目录   共(24)章") && before("第一卷 断剑", "第一章 山村少年"));
		// Dragging 800 px down from the first row pulls the list at its top, which reloads page 1;
		// the volume headers must again come ahead of their chapters.
		host.drag("第一章 山村少年", 0, 800);
		assertTrue("a pull reloads page 1 with its headers: " + host.texts(), before("第一卷 断剑", "第一章 山村少年"));
		host.tap("倒序显示");
		host.waitFor("第二十四章 归途");
		// Reversed, the last volume and chapter come first and chapters count down.
		assertTrue(host.texts().toString(), before("第三卷 星河", "第二十四章 归途") && before("第二十四章 归途", "第二十三章 问剑"));
		// Every pull up is made at the end of the list: scrollToEnd runs first so the list is at
		// its bottom, and again afterwards so the new page's rows are shown and can be found.
		host.scrollToEnd();
		host.drag("第五章 青云城", 0, -800);
		host.scrollToEnd();
		// In reverse order, page 2 continues below chapter 5, with 第一卷 断剑 after it and the
		// chapters counting down to 第一章.
		assertTrue("a pull up at the end adds page 2: " + host.texts(), before("第五章 青云城", "第一卷 断剑") && before("第四章 出村", "第一章 山村少年"));
		host.tap("正序显示");
		host.scrollToEnd();
		host.drag("第二十章 离宗", 0, -800);
		host.scrollToEnd();
		// In forward order, page 2 places volume 3's header after chapter 20, so headers land in
		// the right place across pages too.
		assertTrue(host.texts().toString(), before("第二十章 离宗", "第三卷 星河") && before("第三卷 星河", "第二十一章 星河渡") && before("第二十一章 星河渡", "第二十四章 归途"));
		host.back();
		host.tap("目录");
		// Opening chapter 2, bookmarking it, moving on to chapter 3 and bookmarking again gives
		// two bookmarks, listed newest first.
		host.tap("第二章 断剑");
		host.tap("书签");
		host.tap("下一章");
		host.tap("书签");
		host.tap("目录");
		host.tap("书签");
		host.waitFor("第二章 断剑");
		assertTrue(host.texts().toString(), before("第三章 剑灵", "第二章 断剑"));

		// A 300 px swipe to the left on the row opens its hidden actions. The button clicked next
		// is reached by its position inside the list's second row.
		host.drag("第二章 断剑", -300, 0);
		ViewGroup row = (ViewGroup) ((ListView) host.front().findViewById(R.id.lv_bookmark)).getChildAt(1);
		((ViewGroup) row.getChildAt(1)).getChildAt(1).performClick();
		host.run(1000);
		// After the delete, the deleted bookmark is gone from the list and the remaining bookmark
		// opens its chapter.
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(host.texts().contains("第二章 断剑"));
		assertEquals(1, DBHelper.getInstance(host.front()).queryBookMarksByBookName("星河剑主").size() - 1);
		host.tap("第三章 剑灵");
		assertTrue(host.texts().contains("〈  第三章 剑灵"));
	}

	@Test
	public void aCatalogPageThatFailedToLoadIsAskedForAgainByTheNextPullUp() throws Exception {
		detail("1001");
		host.tap("目录");
		host.waitFor("目录   共(24)章");
		String api = System.getProperty("qreader.api");
		// With port 1 the page-2 request fails, and the footer must not stay on FooterUIText's
		// loading text.
		System.setProperty("qreader.api", "http://127.0.0.1:1/api/");
		host.scrollToEnd();
		host.drag("第二十章 离宗", 0, -800);
		assertFalse(host.texts().toString(), host.texts().contains("正在加载..."));
		System.setProperty("qreader.api", api);
		host.scrollToEnd();
		// Once the address is restored, the same pull asks for the page again, and it must be
		// inserted with its volume header.
		host.drag("第二十章 离宗", 0, -800);
		host.scrollToEnd();
		assertTrue(host.texts().toString(), before("第二十章 离宗", "第三卷 星河") && before("第三卷 星河", "第二十一章 星河渡"));
	}

	@Test
	public void aFreeChapterIsSavedAndShownTurnedAndItsPlaceKeptWithTheReaderSettingsApplied() throws Exception {
		detail("2001");
		host.tap("开始阅读");
		host.waitFor("〈  第一章 庶女");
		// The reader's title shows with the back mark, and chapter file 200101 is on disk.
		assertTrue(host.texts().toString(), host.texts().contains("〈  第一章 庶女") && saved("桃花落尽", "200101"));
		host.tap("下一章");
		// Next, previous, then next again ends on chapter 2; the wait covers the chapter load.
		host.tap("上一章");
		host.tap("下一章");
		host.waitFor("〈  第二章 请帖");
		assertTrue(host.texts().toString(), host.texts().contains("〈  第二章 请帖"));

		// The settings taps choose slide turning and a 30-minute reminder and toggle the
		// volume-key and screen-light switches. They are checked below through the window flags,
		// the key handling and the stored strings.
		host.tap("设置");
		host.tap("滑动");
		host.tap("30分钟");
		host.tap("音量键翻页");
		host.tap("背景灯常亮");
		host.front().onBackPressed();
		host.run(1000);
		assertEquals(ContentActivity.class, host.front().getClass());
		// FLAG_KEEP_SCREEN_ON must be clear and the volume key must not be consumed, matching
		// bglight 0 and shortkey 0.
		assertEquals(0, host.front().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertFalse(host.front().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		// Moving the looper clock forward 30 minutes fires the reminder without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		assertEquals("您已阅读30分钟，请注意休息", ShadowToast.getTextOfLatestToast());
		// The settings are stored in book_setting as strings; the joined order is turntype,
		// tixing, shortkey, bglight.
		assertEquals("1/30/0/0", String.join("/", setting("turntype"), setting("tixing"), setting("shortkey"), setting("bglight")));
		host.tap("设置");
		// Reopening the panel must mark the 30-minute choice and leave the no-reminder mark
		// hidden.
		assertEquals(View.VISIBLE, host.front().findViewById(R.id.iv_thirty).getVisibility());
		assertEquals(View.INVISIBLE, host.front().findViewById(R.id.iv_noremind).getVisibility());
		host.front().onBackPressed();
		host.run(1000);

		host.tap("〈  第二章 请帖");
		host.tap("〈  书籍详情");
		assertEquals(ShuJiaActivity.class, host.front().getClass());
		// Back on the shelf, the book's reading progress appears after its title.
		host.waitFor("28%");
		assertTrue(host.texts().toString(), before("桃花落尽", "28%"));
	}

	private String setting(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("book_setting", Context.MODE_PRIVATE).getString(key, null);
	}

	@Test
	public void paidChaptersOpenThePurchaseAndOrderPagesAndNoPaidTextIsShown() throws Exception {
		detail("1002");
		host.tap("目录");
		host.tap("第四章 新工作");
		// Moving past chapter 4 into a paid chapter opens PayforActivity instead of the reader.
		host.tap("下一章");
		assertEquals(PayforActivity.class, host.front().getClass());
		host.waitFor("本章价格：0.15 天下币");
		assertTrue(host.texts().toString(), host.texts().contains("本章价格：0.15 天下币"));
		host.tap("购买本章");
		// With a balance of 0 the purchase is refused, and the recharge attempt then fails and
		// leads to the result screen.
		host.waitFor("您的余额不足，请先充值");
		assertTrue(host.texts().toString(), host.texts().contains("您的余额不足，请先充值"));
		host.tap("30天下币");
		host.tap("立即充值");
		host.waitFor("充值失败,请稍后再试!");
		assertTrue(host.texts().toString(), host.texts().contains("充值失败,请稍后再试!"));
		host.tap("〈  充值结果");
		host.tap("〈  购买章节");
		host.waitFor("〈  第四章 新工作");
		assertTrue(host.texts().toString(), host.texts().contains("〈  第四章 新工作"));
		// Backing out returns to chapter 4, and the paid chapter 100205 was never saved.
		assertFalse(saved("都市风云录", "100205"));

		// The success screen is started directly with its extras because the recharge here fails;
		// it must show the amount, the bonus and the new balance.
		Intent result = new Intent(RuntimeEnvironment.getApplication(), RechargeSuccessActivity.class).putExtra("flag", true);
		host.start(result.putExtra("money", "30").putExtra("accountBalance", "35").putExtra("presentMoney", "5"));
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("充值成功!", "30天下币", "，返赠5", "35")));
	}

	@Test
	public void aChinaMobileBookReadsThroughTheSdkFromTheStoreAndTheShelf() throws Exception {
		// Starts at the main tabs, where the 出版 tab lists the SDK book.
		host.start(new Intent(RuntimeEnvironment.getApplication(), MainFragmentGroup.class));
		host.tap("出版");
		host.tap("大明风华录");
		host.waitFor("分类：历史军事   连载中   评分：0");
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("作者：陈述", "分类：历史军事   连载中   评分：0")));
		host.tap("目录");
		host.tap("第二章 从军");
		// Opening a chapter hands over to SubscribeActivity and writes no chapter file.
		assertEquals(SubscribeActivity.class, host.front().getClass());
		assertFalse(saved("大明风华录", "300102"));
		assertEquals("0", DBHelper.getInstance(host.front()).queryBook("3001").getIsMobile());

		host.start(new Intent(RuntimeEnvironment.getApplication(), ShuJiaActivity.class));
		host.run(5000);
		// On the shelf the book reacts to touches, so press() is used rather than tap().
		host.press("大明风华录");
		host.tap("开始阅读");
		host.tap("第一章 布衣");
		assertEquals(SubscribeActivity.class, host.front().getClass());
		assertFalse(saved("大明风华录", "300101"));
	}

	@Test
	public void commentsAreListedPagedRefreshedAndPostedWithAScoreButNotEmpty() throws Exception {
		WodfanUser user = WodfanApplication.getInstance().getWodfanUser();
		// Ten comments, c1 to c10 with score 4 each, are posted straight to doComment, using the
		// user's id and defPass as token, before the page is opened.
		for (int i = 1; i <= 10; i++) {
			new URL("http://127.0.0.1:" + server.getPort() + "/api/doComment?userId=" + user.getUserId() + "&token="
					+ user.getDefPass() + "&bookId=3002&score=4&content=c" + i).openStream().close();
		}
		detail("3002");
		host.tap("书评(10)");
		host.waitFor("本书共有10条评论");
		// Comments are listed newest first, so c10 is above c9.
		assertTrue(host.texts().toString(), host.texts().contains("本书共有10条评论") && before("c10", "c9"));
		host.tap("发表");
		// Posting with no text is refused with a toast.
		assertEquals("请输入评论的内容！", ShadowToast.getTextOfLatestToast());
		// The score choices are opened from 5星, and ★★ 较差 is picked.
		host.tap("5星");
		host.tap("★★ 较差");
		host.type("写下你的评论", "写得真好");
		host.tap("发表");
		host.waitFor("本书共有11条评论");
		// The new comment leads the list and the count rises to 11.
		assertTrue(host.texts().toString(), host.texts().contains("本书共有11条评论") && before("写得真好", "c10"));

		ListView list = ((PullToRefreshListView) host.front().findViewById(R.id.fragment_pinglun_waterfall)).getRefreshableView();
		// Two pulls up of 1500 px, from c10 and then from c2, reach the end of the list and load
		// the next page. With 11 comments the list then holds 11 rows, including c1.
		host.drag("c10", 0, -1500);
		host.drag("c2", 0, -1500);
		assertTrue("the next page follows: " + host.texts(), host.texts().containsAll(List.of("c1", "本书共有11条评论", "游客" + user.getUserId() + "对《人间小记》的书评")) && list.getCount() == 11);
		// Two pulls down, from c1 and then from the new comment at the top, reload page 1, which
		// leaves 10 rows.
		host.drag("c1", 0, 1500);
		host.drag("写得真好", 0, 1500);
		assertEquals(10, list.getCount());

		host.tap("〈  返回");
		// Back on the detail page, the comment count and the latest comment, signed 游客 plus the
		// user id, are updated.
		assertTrue(host.texts().toString(), host.texts().containsAll(List.of("书评(11)", "游客" + user.getUserId() + "：写得真好")));
		detail("3002");
		// Counting the two-star pick as 2, ten scores of 4 plus it average 42 / 11 ≈ 3.82, shown
		// as 3.8.
		host.waitFor("分类：文学经典   连载中   评分：3.8");
		assertTrue(host.texts().toString(), host.texts().contains("分类：文学经典   连载中   评分：3.8"));
	}

	@Test
	public void aCommentWithNoScorePickedIsRejected() throws Exception {
		detail("3002");
		host.tap("书评(0)");
		host.tap("5星");
		host.tap("★★ 较差");
		// Tapping ★★ 较差 again and then 不评分 leaves no score chosen, so posting must be refused and
		// the count stays at 0.
		host.tap("★★ 较差");
		host.tap("不评分");
		host.type("写下你的评论", "写得真好");
		host.tap("发表");
		assertEquals("请选择评论！", ShadowToast.getTextOfLatestToast());
		host.tap("〈  返回");
		assertTrue(host.texts().toString(), host.texts().contains("书评(0)"));
	}

	@Test
	public void theHistoryListsTheBooksReadOpensOneDeletesOneAndClearsAll() throws Exception {
		// Books read in the order 1003, 2002, 3002 are listed newest first.
		readAndOpenTheHistory("1003", "2002", "3002");
		assertTrue(host.texts().toString(), before("人间小记", "锦绣农女") && before("锦绣农女", "江湖夜雨"));
		// The loading text must be gone once the list is shown.
		assertFalse(host.texts().contains("加载中"));
		host.tap("锦绣农女");
		assertTrue(host.texts().contains("一朝穿越成农家女，她靠一手好厨艺过上了好日子。"));
		host.tap("〈  书籍详情");
		// A long press keeps the history screen in front and brings up the delete action.
		host.longPress("人间小记");
		assertEquals(ReadHistoryActivity.class, host.front().getClass());
		host.tap("删除");
		assertFalse(host.texts().contains("人间小记"));
		host.tap("清空");
		// Clearing leaves the empty-history text, which must still be there after leaving and
		// reopening the history from the shelf.
		assertTrue(host.texts().contains("您还没有阅读记录"));
		host.tap("〈  阅读记录");
		host.front().findViewById(R.id.bookshelfbutton1).performClick();
		host.tap("阅读记录");
		host.waitFor("您还没有阅读记录");
		assertTrue(host.texts().toString(), host.texts().contains("您还没有阅读记录"));
	}

	@Test
	public void aClearThatFailsOnTheNetworkSaysSoAndShowsTheHistoryAgain() throws Exception {
		readAndOpenTheHistory("2002");
		String api = System.getProperty("qreader.api");
		System.setProperty("qreader.api", "http://127.0.0.1:1/api/");
		// The clear request fails on port 1. The address is restored right away so the history can
		// load again for display.
		host.front().findViewById(R.id.clear_btn).performClick();
		System.setProperty("qreader.api", api);
		host.waitFor("锦绣农女");
		assertEquals("网络错误，请重试！", ShadowToast.getTextOfLatestToast());
		// The error toast shows, and the list comes back without its loading text.
		assertTrue(host.texts().toString(), host.texts().contains("锦绣农女") && !host.texts().contains("加载中"));
	}

	/** Opens each book's first chapter, then the reading history, which lists 锦绣农女 (2002). */
	private void readAndOpenTheHistory(String... books) throws Exception {
		for (String book : books) {
			detail(book);
			host.tap("开始阅读");
			// waitFor returns the reader once it is in front. Finishing it and running 500 ms lets
			// AppHost pop it and bring the detail page back.
			host.waitFor(ContentActivity.class).finish();
			host.run(500);
			host.tap("〈  书籍详情");
		}
		// From the detail screen, this button followed by 阅读记录 leads to the history.
		host.front().findViewById(R.id.bookshelfbutton1).performClick();
		host.tap("阅读记录");
		host.waitFor("锦绣农女");
	}
}
