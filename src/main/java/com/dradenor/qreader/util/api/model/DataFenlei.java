/*
 * A WodfanResponseData with a Node01 header and a list of ZhuantiCell entries. Both nested types
 * are non-static inner classes, so each needs an enclosing DataFenlei instance. This ZhuantiCell
 * is its own class, with the same fields as DataCuXiao.ZhuantiCell, so the two types are not
 * interchangeable in lists.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataFenlei extends WodfanResponseData {
	
	private Node01 node01;
	private ArrayList<ZhuantiCell> node02;
	
	public Node01 getNode01(){
		return node01;
	}
	
	public ArrayList<ZhuantiCell> getNode02(){
		return node02;
	}
	
	public class ZhuantiCell extends ComponentBase{
		private static final long serialVersionUID = -3207100992156719778L;
		private String id;
		private String name;
		private String description;
		private String imageSrc;
		private String url;
		private String locationNo;
		public String getLocationNo() {
			return locationNo;
		}
		public String getUrl() {
			return url;
		}
		public String getImageSrc() {
			return imageSrc;
		}
		public String getName() {
			return name;
		}
		public String getId() {
			return id;
		}
		public String getDescription() {
			return description;
		}
	}
	
	/**
	 * Same shape as DataBookshelf.MMessage: an indexType string plus DataShuCheng.AdvTextCellTop
	 * entries.
	 */
	public class Node01{
		private String indexType;
		private ArrayList<DataShuCheng.AdvTextCellTop> textDataList;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<DataShuCheng.AdvTextCellTop> getTextDataList() {
			return textDataList;
		}
	}
}
