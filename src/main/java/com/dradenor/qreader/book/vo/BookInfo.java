/*
 * Holds the shelf's book list as filled by BookManager.loadAllBook; the list is set only when at
 * least one book exists.
 */
package com.dradenor.qreader.book.vo;

import java.util.List;

/**
 * The books on the shelf. An empty shelf gives a null getBookList.
 */
public class BookInfo extends BaseInfo {
	private static final long serialVersionUID = -2216483871270384215L;

	private List<BookItem> bookList;

	public List<BookItem> getBookList() {
		return bookList;
	}

	public void setBookList(List<BookItem> bookList) {
		this.bookList = bookList;
	}
}
