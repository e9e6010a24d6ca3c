/*
 * Provides two file lookups: whether a path exists, and where a chapter's text lives.
 */
package com.dradenor.qreader.util;

import java.io.File;

import com.dradenor.qreader.book.BookManager;
import com.dradenor.qreader.book.vo.BookItem;

public class FileUtil {

	public static boolean fileIsExists(String path) {
		return new File(path).exists();
	}

	/**
	 * Where the chapter's text is saved (the same place DatadisplayUtil writes it).
	 */
	public static String getChapterFullPath(BookItem book, String chapterId) {
		// The path is keyed by the book's name, not its id.
		return BookManager.getInstance().getChapterFullPath(book.getBookname(), chapterId);
	}
}
