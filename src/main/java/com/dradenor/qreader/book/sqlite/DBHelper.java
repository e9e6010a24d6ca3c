/*
 * Stores the shelf and its bookmarks in a SQLite database with two tables. Books are written
 * through bookValues, which also stamps updatetime, and read back through queryBooks, newest
 * first. Bookmarks are written by addBookMark and read through queryBookMarks, ordered by
 * lastreadtime. Inserts replace any row with the same key, so adding an existing book or bookmark
 * overwrites it. onCreate builds the tables on first open.
 */
package com.dradenor.qreader.book.sqlite;

import java.util.ArrayList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;

/**
 * 书架和书签的本地数据库。books 以 bookid 为主键，bookmarks 以书签 id 为主键；
 * 每本书的阅读进度是 id 为 bookid+"current" 的书签。
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "qreader_books.db";
	/**
	 * Raising this makes onUpgrade run, which drops both tables and every row in them.
	 */
	private static final int DB_VERSION = 1;

	public static final String TABLE_BOOKS = "books";
	public static final String TABLE_BOOKMARKS = "bookmarks";

	/**
	 * There is one helper per application context; getInstance replaces it when a different
	 * application context is given.
	 */
	private static DBHelper instance;
	private Context context;

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	public static synchronized DBHelper getInstance(Context context) {
		// The helper is keyed to the application context, so any Activity passing itself gets the
		// same helper.
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new DBHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column except the size and time columns is TEXT, so values such as totalchapters
		// are stored and read back as strings.
		db.execSQL("CREATE TABLE " + TABLE_BOOKS + " (bookid TEXT PRIMARY KEY, dirid TEXT, bookname TEXT,"
				+ " currentchapterid TEXT, currentchaptername TEXT, local TEXT, imgname TEXT, imgneturl TEXT,"
				+ " bookurl TEXT, totalchapters TEXT, firstchapterid TEXT, lastchapterid TEXT, chapterids TEXT,"
				+ " ismobile TEXT, brief TEXT, type TEXT, prefix TEXT, downstate TEXT, downtype TEXT,"
				+ " booksize INTEGER, havereadsize INTEGER, downloadedsize INTEGER, fee TEXT, author TEXT,"
				+ " authorid TEXT, father TEXT, recentlyupdated TEXT, lastreadtime TEXT, updatetime INTEGER)");
		db.execSQL("CREATE TABLE " + TABLE_BOOKMARKS + " (id TEXT PRIMARY KEY, bookid TEXT, bookname TEXT,"
				+ " chapter TEXT, chapterid TEXT, lastchapterid TEXT, nextchapterid TEXT, tip TEXT,"
				+ " location INTEGER, percent TEXT, lastreadtime INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading keeps nothing: all books and bookmarks are lost, then the tables are recreated
		// empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARKS);
		onCreate(db);
	}

	public boolean isExist(String bookId) {
		Cursor c = getReadableDatabase().query(TABLE_BOOKS, new String[] { "bookid" }, "bookid=?",
				new String[] { bookId }, null, null, null);
		// moveToFirst is true only when a row matched; the cursor is closed before the result is
		// returned.
		boolean exist = c.moveToFirst();
		c.close();
		return exist;
	}

	/**
	 * 新增一本书，已有同 bookid 的书时整条替换
	 */
	public void addBook(BookItem book) {
		ContentValues values = bookValues(book);
		// father is added only here. bookValues leaves it out, so updateBook cannot change a
		// book's group.
		values.put("father", book.getFather());
		// CONFLICT_REPLACE removes the old row and inserts the new one, so a replaced book keeps
		// none of its earlier values.
		getWritableDatabase().insertWithOnConflict(TABLE_BOOKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * 更新书的信息，分组(father)只由 updateBookFather 修改
	 */
	public void updateBook(BookItem book) {
		// Every column from bookValues is written, father excepted, and updatetime is refreshed,
		// so the book moves to the front of queryAllBooks. An unknown bookid updates nothing.
		getWritableDatabase().update(TABLE_BOOKS, bookValues(book), "bookid=?", new String[] { book.getBookid() });
	}

	public void updateBookFather(BookItem book) {
		ContentValues values = new ContentValues();
		values.put("father", book.getFather());
		// Only father changes and updatetime is left as it was, so the shelf order stays the same.
		getWritableDatabase().update(TABLE_BOOKS, values, "bookid=?", new String[] { book.getBookid() });
	}

	/**
	 * 清除书的更新标示
	 */
	public void updateFlag(String bookId) {
		ContentValues values = new ContentValues();
		values.put("recentlyupdated", "0");
		// This also leaves updatetime alone, so clearing the flag does not reorder the shelf.
		getWritableDatabase().update(TABLE_BOOKS, values, "bookid=?", new String[] { bookId });
	}

	/**
	 * 删除书以及它的书签
	 */
	public void delBook(String bookId) {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_BOOKS, "bookid=?", new String[] { bookId });
		// Bookmarks are matched by bookid, so the reading-progress mark is removed together with
		// the book.
		db.delete(TABLE_BOOKMARKS, "bookid=?", new String[] { bookId });
	}

	public BookItem queryBook(String bookId) {
		ArrayList<BookItem> books = queryBooks("bookid=?", new String[] { bookId });
		// bookid is the primary key, so there is at most one match.
		return books.size() > 0 ? books.get(0) : null;
	}

	/**
	 * 所有的书，最近添加或更新的在前
	 */
	public ArrayList<BookItem> queryAllBooks() {
		return queryBooks(null, null);
	}

	private ArrayList<BookItem> queryBooks(String selection, String[] args) {
		ArrayList<BookItem> books = new ArrayList<BookItem>();
		// A null selection and null args return every row. updatetime DESC puts the book written
		// most recently first.
		Cursor c = getReadableDatabase().query(TABLE_BOOKS, null, selection, args, null, null, "updatetime DESC");
		while (c.moveToNext()) {
			BookItem book = new BookItem();
			book.setBookid(str(c, "bookid"));
			book.setDirid(str(c, "dirid"));
			book.setBookname(str(c, "bookname"));
			book.setCurrentChapterId(str(c, "currentchapterid"));
			book.setCurrentchaptername(str(c, "currentchaptername"));
			book.setLocal(str(c, "local"));
			// The imgname column holds the book's imgUrl value; bookValues writes it from
			// getImgUrl, so the two must stay matched.
			book.setImgUrl(str(c, "imgname"));
			book.setImgneturl(str(c, "imgneturl"));
			book.setBookUrl(str(c, "bookurl"));
			book.setTotalchapters(str(c, "totalchapters"));
			book.setFirstchapterId(str(c, "firstchapterid"));
			book.setLastchapterId(str(c, "lastchapterid"));
			book.setChapterids(str(c, "chapterids"));
			book.setIsMobile(str(c, "ismobile"));
			book.setBrief(str(c, "brief"));
			book.setBookType(str(c, "type"));
			book.setPrefix(str(c, "prefix"));
			book.setDownState(str(c, "downstate"));
			book.setDownType(str(c, "downtype"));
			book.setBookSize(c.getInt(c.getColumnIndex("booksize")));
			book.setHaveReadbooksize(c.getInt(c.getColumnIndex("havereadsize")));
			book.setDownloaded(c.getInt(c.getColumnIndex("downloadedsize")));
			book.setFee(str(c, "fee"));
			book.setAuthor(str(c, "author"));
			book.setAuthorId(str(c, "authorid"));
			book.setFather(str(c, "father"));
			book.setRecentlyUpdated(str(c, "recentlyupdated"));
			book.setLastReadTime(str(c, "lastreadtime"));
			books.add(book);
		}
		c.close();
		return books;
	}

	private ContentValues bookValues(BookItem book) {
		ContentValues values = new ContentValues();
		values.put("bookid", book.getBookid());
		values.put("dirid", book.getDirid());
		values.put("bookname", book.getBookname());
		values.put("currentchapterid", book.getCurrentChapterId());
		values.put("currentchaptername", book.getCurrentchaptername());
		values.put("local", book.getLocal());
		values.put("imgname", book.getImgUrl());
		values.put("imgneturl", book.getImgneturl());
		values.put("bookurl", book.getBookUrl());
		values.put("totalchapters", book.getTotalchapters());
		values.put("firstchapterid", book.getFirstchapterId());
		values.put("lastchapterid", book.getLastchapterId());
		values.put("chapterids", book.getChapterids());
		values.put("ismobile", book.getIsMobile());
		values.put("brief", book.getBrief());
		values.put("type", book.getBookType());
		values.put("prefix", book.getPrefix());
		values.put("downstate", book.getDownState());
		// getDwonType here and setDownType in queryBooks write and read the same downtype column.
		values.put("downtype", book.getDwonType());
		values.put("booksize", book.getBookSize());
		values.put("havereadsize", book.getHaveReadbooksize());
		values.put("downloadedsize", book.getDownloaded());
		values.put("fee", book.getFee());
		values.put("author", book.getAuthor());
		values.put("authorid", book.getAuthorId());
		values.put("recentlyupdated", book.getRecentlyUpdated());
		values.put("lastreadtime", book.getLastReadTime());
		// Every write through bookValues stamps the current time, which queryBooks sorts by.
		values.put("updatetime", System.currentTimeMillis());
		return values;
	}

	/**
	 * 新增书签，已有同 id 的书签时整条替换
	 */
	public void addBookMark(BookMarkListItem mark) {
		ContentValues values = new ContentValues();
		values.put("id", mark.getBookMarkId());
		values.put("bookid", mark.getBookId());
		values.put("bookname", mark.getBookName());
		values.put("chapter", mark.getChapter());
		values.put("chapterid", mark.getChapterId());
		values.put("lastchapterid", mark.getLastChapterId());
		values.put("nextchapterid", mark.getNextChapterId());
		values.put("tip", mark.getTip());
		values.put("location", mark.getLocation());
		values.put("percent", mark.getPercent());
		values.put("lastreadtime", mark.getLastReadTime());
		// Replacing on the id key is what lets saveCurrentReadingMark keep exactly one progress
		// mark per book.
		getWritableDatabase().insertWithOnConflict(TABLE_BOOKMARKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void delBookMark(BookMarkListItem mark) {
		getWritableDatabase().delete(TABLE_BOOKMARKS, "id=?", new String[] { mark.getBookMarkId() });
	}

	public BookMarkListItem queryBookMark(String id) {
		// id is the primary key, so this finds zero or one mark.
		ArrayList<BookMarkListItem> marks = queryBookMarks("id=?", new String[] { id }, null);
		return marks.size() > 0 ? marks.get(0) : null;
	}

	/**
	 * 一本书的所有书签(含阅读进度 bookid+"current")，最近的在前
	 */
	public ArrayList<BookMarkListItem> queryBookMarksByBookName(String bookName) {
		// This matches on bookname; progress marks carry the same bookname, so they appear in the
		// list too.
		return queryBookMarks("bookname=?", new String[] { bookName }, null);
	}

	/**
	 * 最近一次阅读的进度，没有时返回 null
	 */
	public BookMarkListItem queryLastReadingMark() {
		// The pattern matches every id ending in "current". With lastreadtime DESC and a limit of
		// "1", the result is the progress mark saved most recently.
		ArrayList<BookMarkListItem> marks = queryBookMarks("id LIKE ?", new String[] { "%current" }, "1");
		return marks.size() > 0 ? marks.get(0) : null;
	}

	private ArrayList<BookMarkListItem> queryBookMarks(String selection, String[] args, String limit) {
		ArrayList<BookMarkListItem> marks = new ArrayList<BookMarkListItem>();
		// A null limit returns all matching rows.
		Cursor c = getReadableDatabase().query(TABLE_BOOKMARKS, null, selection, args, null, null,
				"lastreadtime DESC", limit);
		while (c.moveToNext()) {
			BookMarkListItem mark = new BookMarkListItem();
			mark.setBookMarkId(str(c, "id"));
			mark.setBookId(str(c, "bookid"));
			mark.setBookName(str(c, "bookname"));
			mark.setChapter(str(c, "chapter"));
			mark.setChapterId(str(c, "chapterid"));
			mark.setLastChapterId(str(c, "lastchapterid"));
			mark.setNextChapterId(str(c, "nextchapterid"));
			mark.setTip(str(c, "tip"));
			mark.setLocation(c.getInt(c.getColumnIndex("location")));
			mark.setPercent(str(c, "percent"));
			mark.setLastReadTime(c.getLong(c.getColumnIndex("lastreadtime")));
			marks.add(mark);
		}
		c.close();
		return marks;
	}

	private static String str(Cursor c, String column) {
		// The column is read by name; getColumnIndex returns -1 for a name the cursor does not
		// have.
		return c.getString(c.getColumnIndex(column));
	}
}
