/*
 * Reply data holding four kinds of saved id strings, each with its own total. The id strings can
 * be both read and replaced, while the totals can only be replaced.
 */
package com.dradenor.qreader.util.api.model;

//收藏的id，每类一个逗号分隔的串
public class WodfanCollectionIds extends WodfanResponseData {
	private static final long serialVersionUID = 7756806809294011919L;
	private String starIds;
	private String skuIds;
	private String topicIds;
	private String subjectIds;
	private String starTotal;
	private String skuTotal;
	private String topicTotal;
	private String subjectTotal;

	public String getStarIds() {
		return starIds;
	}

	public void setStarIds(String starIds) {
		this.starIds = starIds;
	}

	public String getSkuIds() {
		return skuIds;
	}

	public void setSkuIds(String skuIds) {
		this.skuIds = skuIds;
	}

	public String getTopicIds() {
		return topicIds;
	}

	public void setTopicIds(String topicIds) {
		this.topicIds = topicIds;
	}

	public String getSubjectIds() {
		return subjectIds;
	}

	public void setSubjectIds(String subjectIds) {
		this.subjectIds = subjectIds;
	}

	/**
	 * The totals are stored separately from the id strings and are never recomputed, so changing
	 * an id string leaves its total stale unless this setter is called as well.
	 */
	public void setStarTotal(String starTotal) {
		this.starTotal = starTotal;
	}

	public void setSkuTotal(String skuTotal) {
		this.skuTotal = skuTotal;
	}

	public void setTopicTotal(String topicTotal) {
		this.topicTotal = topicTotal;
	}

	public void setSubjectTotal(String subjectTotal) {
		this.subjectTotal = subjectTotal;
	}
}
