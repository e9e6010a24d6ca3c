/*
 * Holds the integer values of the reader settings. They are written as text through
 * BookManager.updateValue and parsed back by BookManager.readValue.
 */
package com.dradenor.qreader.book;

/**
 * Values of the reader settings, stored by BookManager.updateValue as text.
 */
public class BookConstant {
	// 翻页方式 "turntype"
	public static final int TURN_REAL = 0;// 仿真
	public static final int TURN_SLIDE_HORIZEN = 1;// 滑动

	// 休息提醒 "tixing"，单位分钟
	public static final int TIXING_NONE = 0;
	/**
	 * The value is itself the reminder interval in minutes, so 15 means a reminder every fifteen
	 * minutes.
	 */
	public static final int TIXING_15 = 15;
	public static final int TIXING_30 = 30;
	public static final int TIXING_45 = 45;

	// 音量键翻页 "shortkey"
	public static final int SHORTKEY_NOUSED = 0;
	public static final int SHORTKEY_USED = 1;

	// 背景灯常亮 "bglight"
	public static final int BGLIGHT_OFF = 0;
	public static final int BGLIGHT_ON = 1;
}
