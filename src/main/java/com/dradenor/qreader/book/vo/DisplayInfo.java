/*
 * Groups a bookmark, a book, an update URL and a list of FileListItem entries under one id.
 */
package com.dradenor.qreader.book.vo;

import java.util.ArrayList;
import java.util.List;

public class DisplayInfo extends BaseInfo {

	private static final long serialVersionUID = -5290060007066086164L;

	private String id;
	BookMarkListItem bookMarkItem;
	BookItem book;
	private String updateurl = "";
	/**
	 * Stays null until the first addFileItem, so getFileList returns null for an item with no
	 * files; after that getFileList returns the live list, and changes callers make to it show
	 * here.
	 */
	private List<FileListItem> fileList;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setBookMark(BookMarkListItem bookMarkItem) {
		this.bookMarkItem = bookMarkItem;
	}

	public BookMarkListItem getBookMark() {
		return bookMarkItem;
	}

	public void setBook(BookItem book) {
		this.book = book;
	}

	public BookItem getBook() {
		return book;
	}

	public void setUpdateUrl(String url) {
		this.updateurl = url;
	}

	public String getUpdateUrl() {
		return updateurl;
	}

	public List<FileListItem> getFileList() {
		return fileList;
	}

	public void addFileItem(FileListItem item) {
		if (null == fileList) {
			fileList = new ArrayList<FileListItem>();
		}
		fileList.add(item);
	}
}
