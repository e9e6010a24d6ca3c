package com.dradenor.qreader.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.cmread.sdk.model.ChapterInfo;
import com.cmread.sdk.model.PageInfo;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;
import com.dradenor.qreader.util.DatadisplayUtil;

@RunWith(RobolectricTestRunner.class)
public class BookManagerTest {

	@Test
	public void keepsABookAndABookmarkAcrossReopening() {
		BookItem book = new BookItem();
		book.setBookid("b42");
		book.setBookname("山海");
		BookManager.getInstance().addBook(book);
		BookMarkListItem mark = new BookMarkListItem();
		mark.setBookMarkId("m1");
		mark.setBookId("b42");
		mark.setBookName("山海");
		mark.setChapterId("c3");
		BookManager.getInstance().addBookMark(mark);

		DBHelper.getInstance(RuntimeEnvironment.getApplication()).close();

		DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
		assertTrue(db.isExist("b42"));
		assertEquals("山海", BookManager.getInstance().loadAllBook().getBookList().get(0).getBookname());
		assertEquals("c3", db.queryBookMarksByBookName("山海").get(0).getChapterId());
	}

	@Test
	public void aChapterIsStoredWithAStrayCloseBeforeItAndItsLastParagraphLeftOpen() throws Exception {
		BookItem book = new BookItem();
		book.setBookname("山海");
		ChapterInfo chapter = new ChapterInfo();
		chapter.setChapterID("c7");
		chapter.setChapterName("第七章");
		chapter.getPageList().add(new PageInfo("前言</p><p>山高</p>"));
		chapter.getPageList().add(new PageInfo("<p>水长"));
		DatadisplayUtil.handlechapterFromMoble(book, chapter);
		String path = BookManager.getInstance().getChapterFullPath("山海", "c7");
		assertEquals("\r\r\r\r\r\r\r\r第七章\n\r\r\r\r\r\r\r\r山高\n\r\r\r\r\r\r\r\r水长\n",
				new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
	}
}
