package com.dradenor.qreader.util.api.model;

/**
 * One consumption record. Every value, including isChapter and Consume, is a plain string and is
 * not validated.
 */
public class ConsumptionItem {

	private String bookName;
	private String isChapter;
	private String Consume;
	private String creatTime;

	/**
	 * @return the bookName
	 */
	public String getBookName() {
		return bookName;
	}

	/**
	 * @param bookName
	 *            the bookName to set
	 */
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	/**
	 * @return the isChapter
	 */
	public String getIsChapter() {
		return isChapter;
	}

	/**
	 * @param isChapter
	 *            the isChapter to set
	 */
	public void setIsChapter(String isChapter) {
		this.isChapter = isChapter;
	}

	/**
	 * @return the consume
	 */
	public String getConsume() {
		return Consume;
	}

	/**
	 * @param consume
	 *            the consume to set
	 */
	public void setConsume(String consume) {
		// Assigns the capitalised field Consume. The parameter differs only in case, so no
		// this-qualifier is needed.
		Consume = consume;
	}

	/**
	 * @return the creatTime
	 */
	public String getCreatTime() {
		return creatTime;
	}

	/**
	 * @param creatTime
	 *            the creatTime to set
	 */
	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}
}
