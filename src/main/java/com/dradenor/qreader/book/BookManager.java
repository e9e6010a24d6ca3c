/*
 * Manages the bookshelf, reading progress and reader settings through one shared instance. Book
 * and bookmark writes go to DBHelper. Writes that change the shelf raise the static needrefreash
 * flag for the shelf screen. Settings are read from preferences once, when the instance is built,
 * and kept in fields. The setters change only those fields, while updateValue stores the text. A
 * caller that wants a change kept must call both.
 */
package com.dradenor.qreader.book;

import java.io.File;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradenor.qreader.WodfanApplication;
import com.dradenor.qreader.book.sqlite.DBHelper;
import com.dradenor.qreader.book.vo.BookInfo;
import com.dradenor.qreader.book.vo.BookItem;
import com.dradenor.qreader.book.vo.BookMarkListItem;
import com.dradenor.qreader.book.vo.DisplayInfo;

/**
 * 书架上的书、阅读进度和阅读设置。书和书签存在 DBHelper 的数据库里，
 * 设置存在 SharedPreferences "book_setting" 里，文件在应用的 files/book 目录下。
 */
public class BookManager {

	private static final String SETTING_PREFS = "book_setting";
	// 阅读进度书签的 id 是 bookid + CURRENT
	private static final String CURRENT = "current";

	/** 书架有变化时置 1，书架页刷新后清 0 */
	public static int needrefreash = 0;

	/**
	 * getInstance rebuilds this whenever the application context differs from the one it was made
	 * with.
	 */
	private static BookManager instance;

	private Context context;
	private DBHelper db;
	private FileAccessor fileAccessor;

	private int turnType;
	private int tixing;
	private int shortkey;
	private int orient;
	private int bglight;

	/**
	 * Settings missing from preferences fall back to these defaults: real page turning, no
	 * reminder, volume-key paging on, portrait, and backlight on.
	 */
	private BookManager(Context context) {
		this.context = context;
		db = DBHelper.getInstance(context);
		fileAccessor = new FileAccessor(new File(context.getFilesDir(), "book"));
		turnType = readValue("turntype", BookConstant.TURN_REAL);
		tixing = readValue("tixing", BookConstant.TIXING_NONE);
		shortkey = readValue("shortkey", BookConstant.SHORTKEY_USED);
		orient = readValue("orient", Configuration.ORIENTATION_PORTRAIT);
		bglight = readValue("bglight", BookConstant.BGLIGHT_ON);
	}

	public static synchronized BookManager getInstance() {
		Context app = WodfanApplication.getInstance();
		if (instance == null || instance.context != app) {
			instance = new BookManager(app);
		}
		return instance;
	}

	private int readValue(String key, int def) {
		String value = context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE).getString(key, null);
		// A stored value that is not an integer makes parseInt throw NumberFormatException. That
		// exception fails the constructor and therefore getInstance.
		return value == null ? def : Integer.parseInt(value);
	}

	/**
	 * 保存一项阅读设置
	 */
	public void updateValue(String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}

	public BookInfo loadAllBook() {
		BookInfo info = new BookInfo();
		List<BookItem> books = db.queryAllBooks();
		// 没有书时 getBookList 为 null
		if (books.size() > 0) {
			info.setBookList(books);
		}
		return info;
	}

	public void addBook(BookItem book) {
		db.addBook(book);
		needrefreash = 1;
	}

	public void updateBook(BookItem book) {
		db.updateBook(book);
		needrefreash = 1;
	}

	public void updateBookFather(BookItem book) {
		db.updateBookFather(book);
		needrefreash = 1;
	}

	/**
	 * 书的更新已被看到，清除更新标示
	 */
	public void updateFlag(String bookId) {
		// Unlike the other shelf writes, this does not raise needrefreash.
		db.updateFlag(bookId);
	}

	public void delBook(BookItem book) {
		// DBHelper also deletes every bookmark of the book, including its reading-progress mark.
		db.delBook(book.getBookid());
		needrefreash = 1;
	}

	/**
	 * 书架上的一本书和它的阅读进度，没有这本书时返回 null
	 */
	public DisplayInfo getBook(String bookId) {
		BookItem book = db.queryBook(bookId);
		if (book == null) {
			return null;
		}
		DisplayInfo info = new DisplayInfo();
		info.setId(bookId);
		info.setBook(book);
		// The bookmark is null when the book has no saved progress.
		info.setBookMark(db.queryBookMark(bookId + CURRENT));
		return info;
	}

	/**
	 * 最近一次阅读的进度，没有读过书时返回 null
	 */
	public BookMarkListItem getCurrrentBook() {
		return db.queryLastReadingMark();
	}

	/**
	 * 一本书的阅读进度，没有读过时是一个进度为 "0.00" 的新书签
	 */
	public BookMarkListItem getCurrentReadingkMark(BookItem book) {
		// For example, bookid "1024" is read from bookmark id "1024current". A new mark built
		// below is not saved; saveCurrentReadingMark stores it.
		BookMarkListItem mark = db.queryBookMark(book.getBookid() + CURRENT);
		if (mark == null) {
			mark = new BookMarkListItem();
			mark.setBookMarkId(book.getBookid() + CURRENT);
			mark.setBookId(book.getBookid());
			mark.setBookName(book.getBookname());
		}
		return mark;
	}

	/**
	 * 保存一本书的阅读进度(书签 id 为 bookid+"current")
	 */
	public void saveCurrentReadingMark(BookItem book, BookMarkListItem mark) {
		mark.setBookMarkId(book.getBookid() + CURRENT);
		mark.setBookId(book.getBookid());
		mark.setBookName(book.getBookname());
		// Stamping the time makes this the newest progress mark, so getCurrrentBook returns it
		// until progress for another book is saved.
		mark.setLastReadTime(System.currentTimeMillis());
		db.addBookMark(mark);
	}

	/**
	 * 保存用户书签，同 id 的书签被替换
	 */
	public void addBookMark(BookMarkListItem mark) {
		db.addBookMark(mark);
	}

	public FileAccessor getFileAccessor() {
		return fileAccessor;
	}

	/**
	 * 章节文本文件的完整路径，与 DatadisplayUtil 保存章节的位置一致
	 */
	public String getChapterFullPath(String bookName, String chapterId) {
		return fileAccessor.getBookFileFullPath(bookName, chapterId);
	}

	public String getImageFullPath(String imgName) {
		return fileAccessor.getImageFullPath(imgName);
	}

	public Bitmap decodeBitmap(String path) {
		// BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	public int getTurnType() {
		return turnType;
	}

	/**
	 * This changes only the in-memory value; the stored setting stays the same until updateValue
	 * is called with the same key.
	 */
	public void setTurnType(int turnType) {
		this.turnType = turnType;
	}

	public int getTixing() {
		return tixing;
	}

	public void setTixing(int tixing) {
		this.tixing = tixing;
	}

	public int getShortkey() {
		return shortkey;
	}

	public void setShortkey(int shortkey) {
		this.shortkey = shortkey;
	}

	public int getOrient() {
		return orient;
	}

	public void setOrient(int orient) {
		this.orient = orient;
	}

	public int getBglight() {
		return bglight;
	}

	public void setBglight(int bglight) {
		this.bglight = bglight;
	}
}
