/*
 * Exercises the book store: the men's, women's and publishing channels, categories, topics,
 * rankings, free lists and search, plus single views built directly, such as the item head, the
 * list adapter, the carousel, the word style and the key frame. Most tests reach a tab through
 * store, which opens MainFragmentGroup, waits for the men's channel summary and only then taps the
 * tab, so each page starts from a loaded store. serverDown points the qreader.api property at a
 * path the server answers or refuses, which lets the tests check that a failed page is asked for
 * again and that a failed refresh ends its spinner. collectedOnServer pauses the store pages so
 * they send the collection, then syncs it back.
 */
package com.dradenor.qreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradenor.qreader.AppTestBase;
import com.dradenor.qreader.R;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.mobilesdk.BookDetailActivity;
import com.dradenor.qreader.adapter.FenLeiListAdapter;
import com.dradenor.qreader.component.ComponentAdvView;
import com.dradenor.qreader.component.ComponentCellView;
import com.dradenor.qreader.util.DatabaseUtil;
import com.dradenor.qreader.util.api.model.ActionItemDetail;
import com.dradenor.qreader.util.api.model.ActionWebView;
import com.dradenor.qreader.util.api.model.ComponentBase;
import com.dradenor.qreader.util.api.model.ComponentCell;
import com.dradenor.qreader.util.api.model.ComponentItem;
import com.dradenor.qreader.util.api.model.ComponentWord;
import com.dradenor.qreader.util.api.model.ComponentWrapper;
import com.dradenor.qreader.util.api.model.DataShuCheng;
import com.dradenor.qreader.view.ItemShuChengXianMian;
import com.dradenor.qreader.view.KeyPressListenableFrameLayout;
import com.dradenor.qreader.view.MyImgScroll;
import com.google.gson.Gson;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends AppTestBase {

	@Test
	public void channelPagesFillFromTheServerAndOpenWhatTheyShow() throws Exception {
		host.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		host.run(8000);
		host.tap("开始阅读");
		// Clears the three channel codes so each tab must fetch its code afresh and store it,
		// which the checks below read.
		WodfanApplication.nanshengcode = WodfanApplication.nvshengcode = WodfanApplication.chubancode = null;
		Intent store = new Intent(RuntimeEnvironment.getApplication(), MainFragmentGroup.class);
		host.start(store);
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		assertEquals("1100000", WodfanApplication.nanshengcode);
		// R.id.vb holds one dot per banner page, so its child count tells how many pages the
		// channel received: six for men, five for women.
		assertEquals(6, ((ViewGroup) host.front().findViewById(R.id.vb)).getChildCount());
		host.tap("女生");
		host.waitFor("本频道共2本书，最新上架《锦绣农女》");
		assertEquals("1200000", WodfanApplication.nvshengcode);
		assertEquals(5, ((ViewGroup) host.front().findViewById(R.id.vb)).getChildCount());
		assertTrue(host.texts().contains("锦绣农女"));
		host.tap("出版");
		host.waitFor("本频道共2本书，最新上架《人间小记》");
		assertEquals("1300000", WodfanApplication.chubancode);

		// tap returns the activity it opens, and its intent carries the notice cell the page was
		// opened from under the key system.
		Activity page = host.tap("本频道共2本书，最新上架《人间小记》");
		assertEquals("https://www.example.com/notice/class",
				((DataShuCheng.AdvTextCellTop) page.getIntent().getSerializableExtra("system")).getUrlPath());
		// Each check starts the store again and waits for it to load, so every tap starts from the
		// men's channel.
		host.start(store);
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		page = host.tap(R.id.topadv01_img1);
		assertEquals("https://www.example.com/ad/man", ((ActionWebView) page.getIntent().getSerializableExtra("intance")).getUrl());
		host.start(store);
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		// The second middle advert opens the book detail for 1003.
		assertEquals("1003", host.tap(R.id.midadv_img2).getIntent().getStringExtra("bookId"));
		assertTrue(host.waitFor("江湖夜雨") instanceof BookDetailActivity);
		host.start(store);
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		assertEquals(IndexListActivity.class, host.tap("更多 〉").getClass());
		assertEquals("1100100", host.front().getIntent().getStringExtra("locationNo"));
		host.start(store);
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		host.tap(R.id.btn_nan_morebook2);
		assertTrue(host.waitFor("1.江湖侠影").toString(), host.texts().contains("2.热血少年"));

		// a topic from the banner: its form (an action the server sends) recommends a book to it
		host.start(store);
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		page = host.tap(R.id.topadv01_img2);
		// The banner's second picture opens topic t4, which lists 都市风云录 but not 江湖夜雨 before the
		// recommendation is made.
		assertEquals("t4", page.getIntent().getStringExtra("id"));
		host.waitFor("我要推荐");
		assertTrue(host.texts().toString(), host.texts().contains("都市风云录") && !host.texts().contains("江湖夜雨"));
		host.tap("我要推荐");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("推荐好书", ((TextView) dialog.findViewById(R.id.view_dialog_title)).getText().toString());
		ListView fields = (ListView) dialog.findViewById(R.id.view_dialog_listview_main);
		((TextView) fields.getChildAt(0).findViewById(R.id.action_dialog_value)).setText("江湖夜雨");
		dialog.findViewById(R.id.view_dialog_button_positive).performClick();
		host.run(1000);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		host.start(page.getIntent());
		assertTrue(host.waitFor("江湖夜雨") instanceof SubTopicActivity);
	}

	@Test
	public void channelPagesShowWithFewerThanFourCategories() throws Exception {
		// the server lists two categories for the men's channel and none for the women's
		server.categories("man", "c3", "c2");
		server.categories("woman");
		store("男生", "本频道共3本书，最新上架《江湖夜雨》");
		host.tap("女生");
		assertTrue(host.waitFor("本频道共2本书，最新上架《锦绣农女》").toString(), host.texts().contains("锦绣农女"));
	}

	@Test
	public void collectingAnItemReachesTheServerAndShowsItsState() throws Exception {
		// Tapping the count 12 collects the item and raises the count to 13, and the server then
		// holds s1; tapping 13 undoes both, leaving the server with none.
		startApp();
		Intent store = store("分类", "6.江湖侠影").getIntent();
		Intent topic = host.tap("5.穿越时空").getIntent();
		host.tap("专题书签");
		assertEquals("￥9.90", shownInItem(R.id.mtableview_message_tv2));
		host.tapDialog("12");
		assertEquals("13", shownInItem(R.id.mstable_skuname_tv));
		assertEquals("s1", collectedOnServer(store, topic));

		host.tap("专题书签");
		assertEquals("13", shownInItem(R.id.mstable_skuname_tv));
		assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.mstable_skucount_tv).getVisibility());
		host.tapDialog("13");
		assertEquals("12", shownInItem(R.id.mstable_skuname_tv));
		assertEquals("", collectedOnServer(store, topic));
		// the sync rereads the stored collection, which no longer holds the item
		ShadowDialog.getLatestDialog().dismiss();
		host.tap("专题书签");
		assertEquals("12", shownInItem(R.id.mstable_skuname_tv));
	}

	@Test
	public void theItemHeadTakesACountThatIsNoNumberAndNoItemAtAll() throws Exception {
		startApp();
		// The head is built without a parent, and its collection count is an empty string, so two
		// clicks must leave the item uncollected and the count text empty.
		ItemShuChengXianMian head = new ItemShuChengXianMian(host.front(), null);
		head.initData(new Gson().fromJson("{\"id\":\"s9\",\"collectionCount\":\"\",\"titleStyle\":{\"text\":\"书签\"}}", ActionItemDetail.class));
		head.findViewById(R.id.mstable_starname_tv).performClick();
		head.findViewById(R.id.mstable_starname_tv).performClick();
		assertFalse(DatabaseUtil.getInstance().isCollected("sku", "s9"));
		assertEquals("", ((TextView) head.findViewById(R.id.mstable_skuname_tv)).getText().toString());
		// With no item at all, a click must not throw; the test fails on any exception.
		head.initData(null);
		head.findViewById(R.id.mstable_starname_tv).performClick();
	}

	@Test
	public void aListOfCellsAndItemsRecyclesEachRowAsItsOwnKind() throws Exception {
		startApp();
		ArrayList<ComponentWrapper> rows = new ArrayList<ComponentWrapper>();
		// Three cells are followed by three items, each wrapped and tagged with the type string
		// the adapter is given.
		for (ComponentBase row : new ComponentBase[] { new ComponentCell(), new ComponentCell(), new ComponentCell(), new ComponentItem(), new ComponentItem(), new ComponentItem() }) {
			row.setCompnenType(row instanceof ComponentCell ? "cell" : "item");
			rows.add(new ComponentWrapper());
			rows.get(rows.size() - 1).setComponent(row);
		}
		ListView list = new ListView(host.front());
		list.setAdapter(new FenLeiListAdapter(host.front(), rows));
		// scrolls down a row at a time; the rows gone by are recycled for the rows to come
		for (int i = 0; i < rows.size(); i++) {
			list.setSelection(i);
			// A fixed 480 by 200 size shows only a few rows, so each step scrolls and reuses rows
			// that have gone by; rows 0 to 2 must be ComponentCellView and rows 3 to 5 must not.
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 200);
			for (int row = list.getFirstVisiblePosition(); row <= list.getLastVisiblePosition(); row++) {
				assertEquals(row < 3, list.getChildAt(row - list.getFirstVisiblePosition()) instanceof ComponentCellView);
			}
		}
	}

	@Test
	public void theCarouselShowsBothNeighboursOfTwoPagesAndTakesNoPagesAtAll() throws Exception {
		startApp();
		Activity page = store("男生", "本频道共3本书，最新上架《江湖夜雨》");
		MyImgScroll pager = (MyImgScroll) page.findViewById(R.id.myvp);
		List<View> two = new ArrayList<View>();
		two.add(new ImageView(page));
		two.add(new ImageView(page));
		// The left edge of each child less the pager's scroll gives its place relative to the page
		// shown, which must include one page width to each side, so both neighbours exist even
		// with two pages.
		pager.start(page, two, null);
		host.run(500);
		Set<Integer> shown = new HashSet<Integer>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			shown.add(pager.getChildAt(i).getLeft() - pager.getScrollX());
		}
		assertTrue(shown.toString(), shown.containsAll(List.of(-pager.getWidth(), 0, pager.getWidth())));

		LinearLayout dots = (LinearLayout) page.findViewById(R.id.vb);
		// Empty data must leave no dots, so the dots row is cleared rather than kept from the
		// earlier pages.
		pager.setData(new ArrayList<Object>(), dots);
		host.run(500);
		assertEquals(0, dots.getChildCount());
	}

	@Test
	public void aWordKeepsItsPaintAndDropsTheStyleOfAnEarlierWord() throws Exception {
		// An underline adds only its paint flag; the bold word that follows must drop the
		// underline, and an empty style must drop the bold.
		ComponentAdvView view = new ComponentAdvView(RuntimeEnvironment.getApplication(), null);
		TextView word = (TextView) view.findViewById(R.id.view_component_word_word);
		int plain = word.getPaintFlags();
		view.initUI(word("underline"));
		assertEquals(plain | Paint.UNDERLINE_TEXT_FLAG, word.getPaintFlags());
		view.initUI(word("bold"));
		assertEquals(plain, word.getPaintFlags());
		assertTrue(bold(word));
		view.initUI(word(""));
		assertFalse(bold(word));
	}

	private boolean bold(TextView view) {
		// Counts as bold either through the typeface style or through the paint's fake bold.
		return (view.getTypeface().getStyle() & Typeface.BOLD) != 0 || view.getPaint().isFakeBoldText();
	}

	private ComponentWord word(String style) {
		return new Gson().fromJson("{\"content\":\"书\",\"style\":\"" + style + "\"}", ComponentWord.class);
	}

	@Test
	public void keysBeforeTheInputMethodReachTheFocusedFieldOnce() throws Exception {
		// The frame wraps a focused field, and a key sent before the input method must not reach
		// the field's key listener at all, so the count stays 0.
		Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
		KeyPressListenableFrameLayout frame = new KeyPressListenableFrameLayout(page, null);
		EditText field = new EditText(page);
		frame.addView(field);
		page.setContentView(frame);
		host.run(300);
		field.requestFocus();
		final int[] keys = { 0 };
		field.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int code, KeyEvent event) {
				keys[0]++;
				return false;
			}
		});
		frame.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals(0, keys[0]);
	}

	/**
	 * Reads a text view of the most recent dialog, which here is the item's pop-up.
	 */
	private String shownInItem(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	/** The store's pages hand the collection on to the server when they pause; the server's ids come back on a sync. */
	private String collectedOnServer(Intent store, Intent topic) throws Exception {
		// Starting the store and then the topic pauses each page in turn, which sends the
		// collection; the sync after that refreshes the stored collection, and 2000 ms lets its
		// reply arrive.
		host.start(store);
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		host.start(topic);
		host.waitFor("专题书签");
		DatabaseUtil.getInstance().syncCollection(host.front());
		host.run(2000);
		return WodfanApplication.getInstance().getCollection().getSkuIds();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theServersPicturesShowInTheBannerTheAdvertsAndTheTopics() throws Exception {
		startApp();
		Activity page = store("男生", "本频道共3本书，最新上架《江湖夜雨》");
		// the banner pager starts on the first top book's cover; the single advert and the second topic fill the two pictures beside it
		assertEquals(0xB5473A, colour(0xB5473A, ((ViewGroup) page.findViewById(R.id.myvp)).getChildAt(0)));
		assertEquals(0xE0A82E, colour(0xE0A82E, page.findViewById(R.id.topadv01_img1)));
		assertEquals(0x3E9A4F, colour(0x3E9A4F, page.findViewById(R.id.topadv01_img2)));
		host.tap("分类");
		// a topic of the categories tab opens under its picture
		assertEquals(0x3E9A4F, colour(0x3E9A4F, host.tap("6.江湖侠影").findViewById(R.id.view_component_topic_image)));
	}

	/** The colour in the middle of the picture the view shows, once the one of the colour given has come (or after 10 s). */
	private int colour(int expected, View view) throws Exception {
		// -1 can never equal a masked colour, so the loop goes on until the expected colour shows
		// or the 100 rounds of 100 ms, 10 s in all, are used up.
		int shown = -1;
		for (int i = 0; i < 100 && shown != expected; i++, host.run(100)) {
			if (((ImageView) view).getDrawable() instanceof BitmapDrawable) {
				Bitmap picture = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
				// Masks off alpha so only RGB is compared; the looper runs after each check,
				// letting the picture load between rounds.
				shown = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2) & 0xFFFFFF;
			}
		}
		return shown;
	}

	/**
	 * Waits for the men's channel before tapping, so the tab is tapped on a loaded store; returns
	 * the activity once the given text shows.
	 */
	private Activity store(String tab, String shown) throws Exception {
		host.start(new Intent(RuntimeEnvironment.getApplication(), MainFragmentGroup.class));
		host.waitFor("本频道共3本书，最新上架《江湖夜雨》");
		host.tap(tab);
		return host.waitFor(shown);
	}

	@Test
	public void thePublishingChannelFillsWithFewerCategoriesOrNone() throws Exception {
		WodfanApplication.chubancode = null;
		// Two categories from the server must give the famous-works list a single row, and no
		// categories must leave the recommended-category list without an adapter.
		server.categories("class", "c2", "c5");
		Activity page = store("出版", "本频道共2本书，最新上架《人间小记》");
		assertEquals("1300000", WodfanApplication.chubancode);
		assertEquals(1, ((ListView) page.findViewById(R.id.listview_mingjiazuopin)).getAdapter().getCount());
		server.categories("class");
		page = store("出版", "本频道共2本书，最新上架《人间小记》");
		host.tap(R.id.btn_chuban2);
		assertEquals(null, ((ListView) page.findViewById(R.id.listview_fenleituijian)).getAdapter());
	}

	@Test
	public void categoriesAndTopicsListTheirBooks() throws Exception {
		store("分类", "6.江湖侠影");
		// The categories tab sums up 7 categories and 6 topics.
		assertTrue(host.texts().contains("共7个分类，6个专题"));
		host.tap("历史");
		assertEquals("历史", ((TextView) host.waitFor("大明风华录").findViewById(R.id.fenleisecondtitle)).getText().toString());
		// scrollToEnd returns the front activity; after the last page the list ends with 没有更多了 and
		// keeps the rows already shown.
		assertEquals(FenLeiSecondActivity.class, host.scrollToEnd().getClass());
		host.waitFor("没有更多了");
		assertTrue(host.texts().toString(), host.texts().contains("没有更多了") && host.texts().contains("大明风华录"));

		store("分类", "6.江湖侠影");
		host.tap("4.都市人生");
		assertTrue(host.waitFor("人间小记") instanceof SubTopicActivity);
		assertTrue(host.texts().contains("城市里的奋斗与温情。") && host.texts().contains("都市风云录"));
		host.scrollToEnd();
		host.waitFor("没有更多了");
		assertTrue(host.texts().toString(), host.texts().contains("没有更多了") && host.texts().contains("人间小记"));

		store("分类", "6.江湖侠影");
		assertTrue(host.tap("更多专题 〉") instanceof TopicMoreActivity);
		assertTrue(host.waitFor("江湖侠影").toString(), host.texts().contains("一朝醒来，换了人间。"));

		// the popularity tab lists all books by clicks, and paging on keeps that list
		store("排行", "畅销");
		host.tap("人气");
		host.waitFor("星河剑主");
		List<String> hot = host.texts();
		// Higher clicks come first, so 星河剑主 is above 桃花落尽.
		assertTrue(hot.indexOf("星河剑主") < hot.indexOf("桃花落尽"));
		host.scrollToEnd();
		hot = host.texts();
		// After paging on, 大明风华录 comes before 人间小记 and 星河剑主 no longer shows.
		assertTrue(hot.toString(), hot.indexOf("大明风华录") < hot.indexOf("人间小记") && !hot.contains("星河剑主"));
	}

	@Test
	public void rankingsListEachTypeAndPageOn() throws Exception {
		store("排行", "星河剑主");
		List<String> texts = host.texts();
		assertTrue(texts.indexOf("星河剑主") < texts.indexOf("桃花落尽"));
		host.tap("新书");
		// Under 新书 the first row after the 出版 tab label is 人间小记.
		assertEquals("人间小记", host.texts().get(host.texts().indexOf("出版") + 1));
		host.tap("女生");
		host.waitFor("锦绣农女");
		texts = host.texts();
		assertTrue(texts.contains("桃花落尽") && !texts.contains("星河剑主"));
		host.scrollToEnd();
		// The women's list fits on one page, so scrolling to its end changes nothing shown.
		assertEquals(texts, host.texts());
		host.tap("出版");
		assertEquals("人间小记", host.texts().get(host.texts().indexOf("出版") + 1));
		host.tap("男生");
		assertTrue(host.texts().contains("江湖夜雨") && !host.texts().contains("桃花落尽"));
	}

	@Test
	public void freeBooksListInTheirThreePlaces() throws Exception {
		// the first page fails; a scroll asks for it again
		serverDown(true);
		host.start(new Intent(RuntimeEnvironment.getApplication(), ActivityLimiteFree.class));
		host.run(1000);
		serverDown(false);
		host.scrollToEnd();
		assertTrue(host.waitFor("人间小记").toString(), host.texts().contains("江湖夜雨"));

		store("限免", "〈  限时免费");
		// Inside the store the free-books tab lists both channels' books and, at its end, shows no
		// loading row.
		assertTrue(host.waitFor("人间小记").toString(), host.texts().contains("江湖夜雨") && host.texts().contains("锦绣农女"));
		host.scrollToEnd();
		assertTrue(host.texts().contains("人间小记") && !host.texts().contains("加载中…"));

		store("免费", "更多出版免费 〉");
		assertTrue(host.texts().contains("锦绣农女") && host.texts().contains("人间小记"));
		host.tap("更多男生免费 〉");
		assertTrue(host.waitFor("都市风云录") instanceof FreeListActivity);
		// The men's free list holds 星河剑主 and not 江湖夜雨; the 免费 tab then shows a list without 星河剑主.
		assertTrue(host.texts().contains("星河剑主") && !host.texts().contains("江湖夜雨"));
		host.tap("免费");
		assertTrue(host.waitFor("江湖夜雨").toString(), !host.texts().contains("星河剑主"));
	}

	@Test
	public void aFreeListPageThatFailsOnTheNetworkIsAskedForAgain() throws Exception {
		store("免费", "更多出版免费 〉");
		host.tap("更多男生免费 〉");
		host.waitFor("都市风云录");
		// Points the API at port 1 on the loopback so the page 2 request fails, then puts the
		// saved value back before the next scroll.
		String api = System.getProperty("qreader.api");
		System.setProperty("qreader.api", "http://127.0.0.1:1/api/");
		host.scrollToEnd();
		System.setProperty("qreader.api", api);
		host.scrollToEnd();
		assertTrue(host.texts().toString(), host.texts().contains("没有更多了") && host.texts().contains("都市风云录"));
		// pageCode stays 2, so the failed page is asked for again and not skipped.
		assertEquals("page 2 asked for again", 2, (int) ReflectionHelpers.getField(host.front(), "pageCode"));
	}

	@Test
	public void searchFindsByKeywordPagesOnAndStartsAgainForANewOne() throws Exception {
		store("搜索", "搜索");
		host.type(R.id.slidingmenu_searchstar_et, "风");
		host.tap(R.id.slidingmenu_searchstar_rl);
		assertTrue(host.waitFor("大明风华录").toString(), host.texts().contains("都市风云录"));
		host.scrollToEnd();
		assertTrue(host.texts().contains("没有更多了"));
		host.type(R.id.slidingmenu_searchstar_et, "苏婉");
		host.tap(R.id.slidingmenu_searchstar_rl);
		assertTrue(host.waitFor("桃花落尽").toString(), !host.texts().contains("大明风华录"));
	}

	/** Sends the app's requests where the server answers none of them (down), or back to it. */
	private void serverDown(boolean down) {
		// The same server answers under /api/ and refuses under /down/, so one switch fails or
		// restores every request.
		System.setProperty("qreader.api", "http://127.0.0.1:" + server.getPort() + (down ? "/down/" : "/api/"));
	}

	/** A page that fails is asked for again by the next scroll; a refresh that fails ends its spinner. */
	private void pageFailsThenComes(String row) throws Exception {
		// The first scroll fails while down and the second, with the server back, must bring the
		// list to its end.
		serverDown(true);
		host.scrollToEnd();
		serverDown(false);
		host.scrollToEnd();
		assertTrue(host.texts().toString(), host.texts().contains("没有更多了") && host.texts().contains(row));
		serverDown(true);
		// A drag of 800 px down from the row is a pull to refresh; with the server down it fails
		// and must not leave the refresh spinner text.
		host.drag(row, 0, 800);
		assertFalse(host.texts().toString(), host.texts().contains("正在刷新..."));
		serverDown(false);
	}

	@Test
	public void searchAndTopicPagesThatFailEndTheirSpinnerAndAreAskedForAgain() throws Exception {
		store("搜索", "搜索");
		// A search for a keyword with no books, repeated while the server is down, must show the
		// network error text.
		host.type(R.id.slidingmenu_searchstar_et, "无此书");
		host.tap(R.id.slidingmenu_searchstar_rl);
		serverDown(true);
		host.tap(R.id.slidingmenu_searchstar_rl);
		assertTrue(host.texts().toString(), host.texts().contains("网络错误，请重试！"));
		serverDown(false);
		host.type(R.id.slidingmenu_searchstar_et, "风");
		host.tap(R.id.slidingmenu_searchstar_rl);
		host.waitFor("大明风华录");
		pageFailsThenComes("大明风华录");

		store("分类", "6.江湖侠影");
		host.tap("4.都市人生");
		host.waitFor("人间小记");
		pageFailsThenComes("人间小记");
		// The failed refresh on the topic page reports the network error in a toast.
		assertEquals("网络错误，请重试！", ShadowToast.getTextOfLatestToast());
	}
}
