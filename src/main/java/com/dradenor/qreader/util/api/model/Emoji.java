/*
 * Holds emoji lookup data in two category lists and one map. All three are created empty, so the
 * code filling them can add entries at once without null checks.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Emoji table filled by EmojiConverter: the clock and smile categories, and all = code to pinyin.
 */
public class Emoji {
	private List<EmojiCell> clock = new ArrayList<EmojiCell>();

	private List<EmojiCell> smile = new ArrayList<EmojiCell>();

	private Map<String, String> all = new HashMap<String, String>();

	public List<EmojiCell> getClock() {
		return clock;
	}

	public List<EmojiCell> getSmile() {
		return smile;
	}

	/**
	 * Returns the live map, not a copy, so entries that callers add are visible to every later
	 * reader.
	 */
	public Map<String, String> getAll() {
		return all;
	}

	public static class EmojiCell {
		private String code;

		private String pinyin;

		public EmojiCell(String code, String pinyin) {
			this.code = code;
			this.pinyin = pinyin;
		}
	}
}
