/*
 * A WodfanResponseData whose single field node is a TopicList. TopicList is a non-static inner
 * class holding an indexType string and a ComponentXiangQingBook list, which getManBookList
 * returns.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataIndexList extends WodfanResponseData {

	private static final long serialVersionUID = -8899099554899556290L;
	private TopicList node;
	
	public TopicList getNode(){
		return node;
	}
	
	public class TopicList{
		private String indexType;
		private ArrayList<ComponentXiangQingBook> manBookList;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<ComponentXiangQingBook> getManBookList() {
			return manBookList;
		}
	}
}
