/*
 * Carries one book's display data from a reply: ids, naming, cover, text, three separate price
 * strings and chapter ids, all left as unparsed text. Because it also holds a list of its own
 * type, one entry can stand for a group of books, nested as deeply as the reply goes.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

//书籍；书城的分类推荐里一项也是它，带自己的bookList
public class ComponentBook extends ComponentBase {
	private static final long serialVersionUID = 4889781665925857522L;
	private String bookId;
	private String name;
	private String author;
	private String imageSrc;
	private String description;
	private String price;
	private String new_price;
	private String old_price;
	private String recentlyUpdated;
	private String lastchapterId;
	private String currentchapterId;
	private String firstchapterId;
	private String channelId;
	private String locationNo;
	/**
	 * Nested books of this same type, so a single entry can act as a category that holds its own
	 * list; null when the reply has no bookList.
	 */
	private ArrayList<ComponentBook> bookList;

	public String getBookId() {
		return bookId;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}

	public String getNew_price() {
		return new_price;
	}

	public String getOld_price() {
		return old_price;
	}

	public String getRecentlyUpdated() {
		return recentlyUpdated;
	}

	public String getLastchapterId() {
		return lastchapterId;
	}

	public String getCurrentchapterId() {
		return currentchapterId;
	}

	public String getFirstchapterId() {
		return firstchapterId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getLocationNo() {
		return locationNo;
	}

	public ArrayList<ComponentBook> getBookList() {
		return bookList;
	}
}
