package com.dradenor.qreader.activity.mobilesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import com.dradenor.qreader.AppTestBase;
import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.activity.ShuJiaActivity;
import com.dradenor.qreader.activity.SplashActivity;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.util.api.model.WodfanUser;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest extends AppTestBase {

	@Test
	public void aStoreBookIsShownAddedToTheShelfHereAndOnTheServerAndThenRecognised() throws Exception {
		startApp();
		// as the store opens it
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class);
		host.start(detail.putExtra("bookId", "1003").putExtra("locationNo", "1103"));
		host.waitFor("江湖夜雨");
		host.run(1000);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("作者：沈一刀", "共6章   最新：第六章 灯灭", "加入书架")));
		assertFalse(DBHelper.getInstance(host.front()).isExist("1003"));

		host.tap("加入书架");
		host.tap("确定");
		assertTrue(host.texts().contains("已在书架"));
		assertTrue(DBHelper.getInstance(host.front()).isExist("1003"));
		WodfanUser user = WodfanApplication.getInstance().getWodfanUser();
		URL shelf = new URL("http://127.0.0.1:" + server.getPort() + "/api/getBookShelf?userId=" + user.getUserId() + "&token=" + user.getDefPass());
		assertTrue(new String(shelf.openStream().readAllBytes(), "UTF-8").contains("\"bookId\":\"1003\""));

		host.tap("〈  书籍详情");
		assertEquals(ShuJiaActivity.class, host.front().getClass());
		host.waitFor("江湖夜雨");
		assertTrue(host.texts().toString(), host.texts().contains("江湖夜雨"));
		host.start(detail);
		host.run(2000);
		assertTrue(host.texts().contains("已在书架"));
	}
}
