/*
 * A WodfanResponseData with an MMessage header in node01 and a ComponentBook list in node02.
 * MMessage is a non-static inner class, so building one needs a DataBookshelf instance, and its
 * list reuses DataShuCheng.AdvTextCellTop entries.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataBookshelf extends WodfanResponseData {

	private MMessage node01;
	private ArrayList<ComponentBook> node02;
	
	public class MMessage{
		String indexType;
		ArrayList<DataShuCheng.AdvTextCellTop> textDataList;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<DataShuCheng.AdvTextCellTop> getTextDataList() {
			return textDataList;
		}
	}
	
	public MMessage getNode01() {
		return node01;
	}

	public ArrayList<ComponentBook> getNode02() {
		return node02;
	}
}
