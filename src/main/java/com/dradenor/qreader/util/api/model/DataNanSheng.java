/*
 * A WodfanResponseData holding eight node fields of four shapes. node01 and node04 hold
 * NanShengList lists, node03, node05, node07 and node08 hold ComponentBook lists, and node02 and
 * node06 hold single ChannelNode02 and ChannelNode06 objects. Each getter returns its field as is,
 * which is null until filled. BookTop, PicTop and TopTop sit inside ChannelNode01 and
 * ChannelNode04, so each of their instances needs both an outer DataNanSheng and an enclosing
 * ChannelNode01 or ChannelNode04. Entries reuse ComponentXiangQingBook, DataCuXiao.ZhuantiCell and
 * DataShuCheng.AdvTextCellTop.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataNanSheng extends WodfanResponseData {

	private static final long serialVersionUID = -654404723248950852L;

	private ArrayList<NanShengList> node01;
	
	private ChannelNode02 node02;
	
	private ArrayList<ComponentBook> node03;
	
	private ArrayList<NanShengList> node04;
	
	private ArrayList<ComponentBook> node05;
	
	private ChannelNode06 node06;
	
	private ArrayList<ComponentBook> node07;
	
	private ArrayList<ComponentBook> node08;
	
	public ArrayList<NanShengList> getNode01() {
		return node01;
	}
	public ArrayList<NanShengList> getNode04() {
		return node04;
	}

	public ChannelNode02 getNode02() {
		return node02;
	}
	public ArrayList<ComponentBook> getNode03() {
		return node03;
	}
	public ArrayList<ComponentBook> getNode05() {
		return node05;
	}
	
	public ChannelNode06 getNode06() {
		return node06;
	}
	
	public ArrayList<ComponentBook> getNode07() {
		return node07;
	}
	public ArrayList<ComponentBook> getNode08() {
		return node08;
	}
	
	/**
	 * Groups a BookTop, a PicTop and a TopTop, each pairing a type string with one list.
	 */
	public class ChannelNode01{
		BookTop book;
  		PicTop picture;
  		TopTop topic;
		
		public class BookTop{
			private String type;
			private ArrayList<ComponentXiangQingBook> bookList;
			
			public String getType() {
				return type;
			}
			
			public ArrayList<ComponentXiangQingBook> getBooklist() {
				return bookList;
			}
		}
		
		/**
		 * imglist holds DataShuCheng.AdvTextCellTop entries, the same element type as the
		 * textDataList in ChannelNode02.
		 */
		public class PicTop{
			private String type;
			private ArrayList<DataShuCheng.AdvTextCellTop> imglist;
			
			public String getType() {
				return type;
			}
			
			public ArrayList<DataShuCheng.AdvTextCellTop> getImglist() {
				return imglist;
			}
		}
		
		public class  TopTop{
			private String type;
			private ArrayList<DataCuXiao.ZhuantiCell> topicList;
			
			public String getType() {
				return type;
			}

			/**
			 * Reads the topicList field.
			 */
			public ArrayList<DataCuXiao.ZhuantiCell> getToplist() {
				return topicList;
			}
		}
		
		public PicTop getPicture() {
			return picture;
		}
		public BookTop getBook() {
			return book;
		}
	}
	
	/**
	 * Type of node02. Non-static, like every inner class here, so each instance needs an enclosing
	 * DataNanSheng.
	 */
	public class ChannelNode02{
		private String indexType;
		private ArrayList<DataShuCheng.AdvTextCellTop> textDataList;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<DataShuCheng.AdvTextCellTop> getTextDataList() {
			return textDataList;
		}
	}
	
	/**
	 * An indexType string plus a ComponentBook list; ChannelNode07, ChannelNode08 and
	 * ChannelNode09 repeat this exact shape as separate classes.
	 */
	public class ChannelNode03{
		private String indexType;
		private ArrayList<ComponentBook> booklist;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<ComponentBook> getBooklist() {
			return booklist;
		}
	}
	
	/**
	 * Same structure as ChannelNode01, but its BookTop, PicTop and TopTop are distinct classes, so
	 * a value of one cannot be assigned to the matching type of the other.
	 */
	public class ChannelNode04{
		BookTop book;
  		PicTop picture;
  		TopTop topic;
		
		public class BookTop{
			private String type;
			private ArrayList<ComponentXiangQingBook> bookList;
			
			public String getType() {
				return type;
			}
			
			public ArrayList<ComponentXiangQingBook> getBooklist() {
				return bookList;
			}
		}
		
		public class PicTop{
			private String type;
			private ArrayList<DataShuCheng.AdvTextCellTop> imglist;
			
			public String getType() {
				return type;
			}
			
			public ArrayList<DataShuCheng.AdvTextCellTop> getImglist() {
				return imglist;
			}
		}
		
		public class  TopTop{
			private String type;
			private ArrayList<DataCuXiao.ZhuantiCell> topicList;
			
			public String getType() {
				return type;
			}

			public ArrayList<DataCuXiao.ZhuantiCell> getToplist() {
				return topicList;
			}
		}
		
		public PicTop getPicture() {
			return picture;
		}
		public BookTop getBook() {
			return book;
		}
	}
	
	/**
	 * Element type of node01 and node04: a type string beside lists of books, topics and images;
	 * getPictureList returns the imgList field.
	 */
	public class NanShengList{
		private String type;
		
		private ArrayList<ComponentXiangQingBook> bookList;
		
		private ArrayList<DataCuXiao.ZhuantiCell> topicList;
		
		private ArrayList<DataShuCheng.AdvTextCellTop> imgList;
		
		public ArrayList<DataShuCheng.AdvTextCellTop> getPictureList() {
			return imgList;
		}
		
		public ArrayList<ComponentXiangQingBook> getBookList() {
			return bookList;
		}
		
		public ArrayList<DataCuXiao.ZhuantiCell> getTopicList() {
			return topicList;
		}
		
		public String getType() {
			return type;
		}

	}
	
	/**
	 * Unlike ChannelNode03, 07, 08 and 09, this adds a locationNo string beside indexType and
	 * booklist.
	 */
	public class ChannelNode05{     
		private String indexType;
		private String locationNo;
		private ArrayList<ComponentBook> booklist;
		
		public String getLocationNo() {
			return locationNo;
		}
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<ComponentBook> getBooklist() {
			return booklist;
		}
	}
	
	/**
	 * Type of node06. Its list field is spelled bookList with a capital L, unlike booklist in
	 * ChannelNode05, which matters to any mapping that matches field names, while the getter is
	 * still named getBooklist.
	 */
	public class ChannelNode06{     
		private String indexType;
		private String locationNo;
		private ArrayList<ComponentBook> bookList;
		
		public String getLocationNo() {
			return locationNo;
		}
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<ComponentBook> getBooklist() {
			return bookList;
		}
	}
	
	public class ChannelNode07{
		private String indexType;
		private ArrayList<ComponentBook> booklist;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<ComponentBook> getBooklist() {
			return booklist;
		}
	}
	
	public class  ChannelNode08{
		private String indexType;
		private ArrayList<ComponentBook> booklist;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<ComponentBook> getBooklist() {
			return booklist;
		}
	}
	
	public class ChannelNode09{
		private String indexType;
		private ArrayList<ComponentBook> booklist;
		
		public String getIndexType() {
			return indexType;
		}

		public ArrayList<ComponentBook> getBooklist() {
			return booklist;
		}
	}
}
