// Stands in for the wardrobe app's EmojiUtil: emoji category keys and the "\\uXXXX" decoder.
package com.haobao.wardrobe.util;

public class EmojiUtil {
	public static String CATEGORY_CLOCK = "clock";
	public static String CATEGORY_SMILE = "smile";

	/** Turns "\\uXXXX" escapes into their characters; everything else is kept. */
	public static String ascii2Native(String str) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < str.length()) {
			if (str.startsWith("\\u", i) && i + 6 <= str.length()) {
				sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				sb.append(str.charAt(i++));
			}
		}
		return sb.toString();
	}
}
