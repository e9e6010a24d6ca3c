/*
 * A read-only book entry that extends ComponentBase, with fifteen string fields, each exposed by a
 * getter and none by a setter. Its values can therefore arrive only through reflection or
 * deserialization.
 */
package com.dradenor.qreader.util.api.model;

public class ComponentXiangQingBook extends ComponentBase {
	private static final long serialVersionUID = -8766479757490434704L;

	/**
	 * Separate from bookId; the two are filled independently, and nothing here keeps them equal.
	 */
	private String id;

	private String name;

	private String author;

	private String description;

	private String penName;

	private String bookId;

	private String categoryName;

	private String status;

	/**
	 * Kept as a String, like score, so a caller needing a number must parse it and handle null or
	 * malformed text.
	 */
	private String commentsCount;

	private String channelId;

	private String channel;
	
	private String score;

	private String imageSrc;

	private String url;

	private String locationNo;

	public String getLocationNo() {
		return locationNo;
	}

	public String getUrl() {
		return url;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}

	public String getImageSrc() {
		return imageSrc;
	}

	public String getPenName() {
		return penName;
	}

	public String getBookId() {
		return bookId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getStatus() {
		return status;
	}

	public String getCommentsCount() {
		return commentsCount;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannel() {
		return channel;
	}

	public String getScore() {
		return score;
	}
}
