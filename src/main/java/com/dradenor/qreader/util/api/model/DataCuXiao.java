/*
 * A WodfanResponseData holding a flag string and a list of ZhuantiCell entries, which
 * getZhuantiCell returns from the field node01. flag is the only field with a setter. ZhuantiCell
 * is a non-static inner ComponentBase subtype, so each instance is tied to an enclosing
 * DataCuXiao; DataNanSheng reuses it in its topic lists.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataCuXiao extends WodfanResponseData {
	
	private static final long serialVersionUID = 1509340487395615399L;

	private String flag;
	
	private ArrayList<ZhuantiCell> node01;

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
	

	public String getFlag() {
		return flag;
	}
	
	public ArrayList<ZhuantiCell> getZhuantiCell(){
		return node01;
	}
	public void setFlag(String flag){
		this.flag = flag;
	}
}
