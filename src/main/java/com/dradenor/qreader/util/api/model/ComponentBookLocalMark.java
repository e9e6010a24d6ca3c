/*
 * Wraps a local bookmark entry so it can sit in a component list next to parsed components; the
 * entry is handed out as one object, not copied into separate fields.
 */
package com.dradenor.qreader.util.api.model;

import com.dradenor.qreader.book.vo.BookMarkListItem;

/**
 * A local bookmark shown as a component row (label "booklocalmark").
 */
public class ComponentBookLocalMark extends ComponentBase {
	private static final long serialVersionUID = 4428937326423104488L;

	private BookMarkListItem bookMarkListItem;

	public BookMarkListItem getBookMarkListItem() {
		return bookMarkListItem;
	}
}
