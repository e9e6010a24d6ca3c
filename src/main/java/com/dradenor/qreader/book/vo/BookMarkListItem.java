/*
 * Holds one bookmark as a mutable bean: the book, the chapter and its neighbouring chapter ids, a
 * position, a progress percentage and the last read time, with no checks in any setter. chapter
 * defaults to the text "1", percent to the text "0.00", and location and lastreadtime to 0; id,
 * bookid, bookname and the three chapter ids start as null.
 */
package com.dradenor.qreader.book.vo;

public class BookMarkListItem extends BaseInfo {
	private static final long serialVersionUID = -7504081613450139239L;

	private String id;
	private String bookid;
	private String bookname;

	private String chapter = "1";
	private String chapterid;
	private String lastChapterId;
	private String nextChapterId;
	private String tip = "";
	private int location = 0;

	/**
	 * Stored as text, so comparing or sorting it as a string differs from numeric order unless
	 * callers parse it.
	 */
	private String percent = "0.00";
	/**
	 * A long here, whereas BookItem keeps LastReadTime as a String, so moving a time between the
	 * two needs a format or parse.
	 */
	private long lastreadtime;

	/**
	 * Reads the field id, which setBookMarkId alone writes.
	 */
	public String getBookMarkId() {
		return id;
	}

	public void setBookMarkId(String id) {
		this.id = id;
	}

	public String getBookName() {
		return bookname;
	}

	public void setBookId(String bookid) {
		this.bookid = bookid;
	}

	public String getBookId() {
		return bookid;
	}

	public void setBookName(String name) {
		this.bookname = name;
	}

	public String getChapter() {
		return chapter;
	}

	@Override
	public String toString() {
		return "BookMarkListItem [id=" + id + ", bookid=" + bookid + ", bookname=" + bookname + ", chapter=" + chapter
				+ ", chapterid=" + chapterid + ", lastChapterId=" + lastChapterId + ", nextChapterId=" + nextChapterId
				+ ", tip=" + tip + ", location=" + location + ", percent=" + percent + ", lastreadtime=" + lastreadtime
				+ "]";
	}

	public void setChapter(String name) {
		this.chapter = name;
	}

	public void setChapterId(String cid) {
		this.chapterid = cid;
	}

	public String getChapterId() {
		return chapterid;
	}

	public void setLastChapterId(String lastChapterId) {
		this.lastChapterId = lastChapterId;
	}

	public String getLastChapterId() {
		return lastChapterId;
	}

	public void setNextChapterId(String id) {
		this.nextChapterId = id;
	}

	public String getNextChapterId() {
		return nextChapterId;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public int getLocation() {
		return location;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setPercent(String per) {
		this.percent = per;
	}

	public String getPercent() {
		return percent;
	}

	public long getLastReadTime() {
		return lastreadtime;
	}

	public void setLastReadTime(long lastReadTime) {
		this.lastreadtime = lastReadTime;
	}
}
