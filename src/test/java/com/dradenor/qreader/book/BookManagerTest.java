package com.dradenor.qreader.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;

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
}
