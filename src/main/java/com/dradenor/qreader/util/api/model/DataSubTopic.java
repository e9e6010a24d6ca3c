/*
 * Reply data for a topic page: node01 gives the header image, name and description, and node02
 * lists the books under it.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

//专题
public class DataSubTopic extends WodfanResponseData {
	private static final long serialVersionUID = 7983718570171358332L;
	private Node01 node01;
	private ArrayList<ComponentXiangQingBook> node02;

	public Node01 getNode01() {
		return node01;
	}

	public ArrayList<ComponentXiangQingBook> getNode02() {
		return node02;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing DataSubTopic.
	 */
	public class Node01 {
		private String imageSrc;
		private String name;
		private String description;

		public String getImageSrc() {
			return imageSrc;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}
	}
}
