/*
 * Both ids are URL-encoded as UTF-8.
 */
package com.dradenor.qreader.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Body of the order page request (BaseActivity.url).
 */
public class OrderManager {

	public static String getPostData(String bookId, String chapterId) throws UnsupportedEncodingException {
		// Example: bookId "a b" and chapterId "7" give contentId=a+b&chapterId=7.
		return "contentId=" + URLEncoder.encode(bookId, "UTF-8") + "&chapterId="
				+ URLEncoder.encode(chapterId, "UTF-8");
	}
}
