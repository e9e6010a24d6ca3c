/*
 * Holds one book's record as a mutable bean: ids, name, author, cover paths, chapter pointers,
 * download type and state, sizes and fee, set and read through plain accessors with no validation.
 * Some accessor pairs share a field: getImgname, getImgUrl and setImgUrl all use imgname, getType
 * and getBookType both read type, and getF and getFee both read fee. The BOOKTYPE_ strings are
 * static with static setters, so a change through them is seen by every caller at once. father
 * grows as a comma-joined list through addFather.
 */
package com.dradenor.qreader.book.vo;

public class BookItem extends BaseInfo {
	private static final long serialVersionUID = 1512495334086787352L;

	/**
	 * These three are final, unlike the BOOKTYPE_ and DOWNTYPE_ strings below; downstate starts at
	 * UNKNOWN.
	 */
	public static final String UNKNOWN = "unknown";
	public static final String FAILTURE = "failture";
	public static final String SUCCESS = "success";

	/**
	 * Not final: the static setters below can replace them, and every later read from any code
	 * sees the new string.
	 */
	public static String BOOKTYPE_NATIVE = "native";
	public static String BOOKTYPE_NET = "net";
	public static String BOOKTYPE_LOCAL = "local";

	/**
	 * Also not final; downtype copies DOWNTYPE_ZIP's value when each BookItem is constructed, so a
	 * later reassignment only affects items created after it.
	 */
	public static String DOWNTYPE_TEXT = "text";
	public static String DOWNTYPE_ZIP = "zip";

	private String dirid = "";
	private String bookid = "";

	/**
	 * Unlike most string fields, currentchapterid, totalchapters, type, father, RecentlyUpdated
	 * and currentchaptername start as null, so their getters return null until set.
	 */
	private String currentchapterid;
	private String bookname = "";
	private String local = "";// 书在sd卡中的位置
	private String imgname = "";// 书的封面图保存在sd卡中的相对位置

	private String imgneturl = "";// 书的封面图网络路径
	private String bookurl = "";
	/**
	 * The chapter count is kept as text, so any arithmetic on it needs a parse first.
	 */
	private String totalchapters;
	private boolean isChecked;
	private String firstchapterId = "";
	private String LastReadTime = "";

	private String lastchapterId = "";
	private String chapterids = "";// 某本书下面所有章节ID的合集
	private String isMobile = "";
	// 书的简介
	private String brief = "";

	private int xuanzhong = 0;
	private String type;// 书的类型：本地，网络，以及内置类型
	private String prefix = ".txt";// 书解压缩后，文本的格式
	private String downstate = UNKNOWN;
	/**
	 * All three sizes start at 0, and their setters accept any int, negatives included.
	 */
	private int booksize = 0;// 书在服务器端的大小
	private int haveReadbooksize = 0;// 用户已阅读到的书的大小
	private int downloadedsize = 0;
	private String downtype = DOWNTYPE_ZIP;
	/**
	 * Defaults to the text "0"; getF and getFee both return it.
	 */
	private String fee = "0";// 书是否收费标示

	private String author = "";// 书的作者
	private String authorId = "";
	private String father;

	/**
	 * Lists most fields for logging; LastReadTime, lastchapterId, chapterids, isMobile,
	 * RecentlyUpdated and currentchaptername are not included, and fee prints under the label f.
	 */
	@Override
	public String toString() {
		return "BookItem [dirid=" + dirid + ", bookid=" + bookid + ", currentchapterid=" + currentchapterid
				+ ", bookname=" + bookname + ", local=" + local + ", imgname=" + imgname + ", imgneturl=" + imgneturl
				+ ", bookurl=" + bookurl + ", totalchapters=" + totalchapters
				+ ", isChecked=" + isChecked + ", firstchapterId=" + firstchapterId + ", brief=" + brief
				+ ", xuanzhong=" + xuanzhong + ", type=" + type + ", prefix=" + prefix + ", downstate=" + downstate
				+ ", booksize=" + booksize + ", haveReadbooksize=" + haveReadbooksize + ", downloadedsize="
				+ downloadedsize + ", downtype=" + downtype + ", f=" + fee + ", author=" + author + ", authorId="
				+ authorId + ", father=" + father + "]";
	}

	public String getRecentlyUpdated() {
		return RecentlyUpdated;
	}

	public void setRecentlyUpdated(String recentlyUpdated) {
		RecentlyUpdated = recentlyUpdated;
	}

	private String RecentlyUpdated;
	private String currentchaptername;

	public String getCurrentchaptername() {
		return currentchaptername;
	}

	public void setCurrentchaptername(String currentchaptername) {
		this.currentchaptername = currentchaptername;
	}

	public String getIsMobile() {
		return isMobile;
	}

	public void setIsMobile(String isMobile) {
		this.isMobile = isMobile;
	}

	public String getChapterids() {
		return chapterids;
	}

	public void setChapterids(String chapterids) {
		this.chapterids = chapterids;
	}

	public String getLastchapterId() {
		return lastchapterId;
	}

	public void setLastchapterId(String lastchapterId) {
		this.lastchapterId = lastchapterId;
	}

	public String getLastReadTime() {
		return LastReadTime;
	}

	public void setLastReadTime(String lastReadTime) {
		LastReadTime = lastReadTime;
	}

	public String getFirstchapterId() {
		return firstchapterId;
	}

	public void setFirstchapterId(String firstchapterId) {
		this.firstchapterId = firstchapterId;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public String getTotalchapters() {
		return totalchapters;
	}

	public void setTotalchapters(String totalchapters) {
		this.totalchapters = totalchapters;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getImgname() {
		return imgname;
	}

	public String getImgneturl() {
		return imgneturl;
	}

	public void setImgneturl(String imgneturl) {
		this.imgneturl = imgneturl;
	}

	/**
	 * Changes the shared static value, not any instance field; every later read of
	 * BOOKTYPE_NATIVE, from any item, sees the new string.
	 */
	public static void setBOOKTYPE_NATIVE(String bOOKTYPE_NATIVE) {
		BOOKTYPE_NATIVE = bOOKTYPE_NATIVE;
	}

	public static void setBOOKTYPE_NET(String bOOKTYPE_NET) {
		BOOKTYPE_NET = bOOKTYPE_NET;
	}

	public static void setBOOKTYPE_LOCAL(String bOOKTYPE_LOCAL) {
		BOOKTYPE_LOCAL = bOOKTYPE_LOCAL;
	}

	/**
	 * Same value as getFee.
	 */
	public String getF() {
		return fee;
	}

	public String getAuthorId() {
		return authorId;
	}

	/**
	 * Same field as getBookType.
	 */
	public String getType() {
		return type;
	}

	public int getHaveReadbooksize() {
		return haveReadbooksize;
	}

	public void setHaveReadbooksize(int haveReadbooksize) {
		this.haveReadbooksize = haveReadbooksize;
	}

	public void setXuanzhong(int xuanzhong) {
		this.xuanzhong = xuanzhong;
	}

	public int getXuanzhong() {
		return xuanzhong;
	}

	public void setBookid(String id) {
		this.bookid = id;
	}

	public String getBookid() {
		return bookid;
	}

	public void setCurrentChapterId(String cid) {
		this.currentchapterid = cid;
	}

	public String getCurrentChapterId() {
		return currentchapterid;
	}

	public void setBookname(String name) {
		this.bookname = name;
	}

	public String getBookname() {
		return bookname;
	}

	/**
	 * Writes imgname, the same field getImgname and getImgUrl return; imgneturl is changed only
	 * through setImgneturl.
	 */
	public void setImgUrl(String url) {
		this.imgname = url;
	}

	public String getImgUrl() {
		return imgname;
	}

	public void setBookType(String type) {
		this.type = type;
	}

	public String getBookType() {
		return type;
	}

	public void setLocal(String local) {
		this.local = local;
	}

	public String getLocal() {
		return local;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setBookUrl(String url) {
		this.bookurl = url;
	}

	public String getBookUrl() {
		return bookurl;
	}

	public void setAuthor(String auth) {
		this.author = auth;
	}

	public String getAuthor() {
		return author;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getBrief() {
		return brief;
	}

	public void setDownState(String state) {
		this.downstate = state;
	}

	public String getDownState() {
		return downstate;
	}

	public void setDirid(String dirid) {
		this.dirid = dirid;
	}

	public String getDirid() {
		return dirid;
	}

	public void setDownloaded(int down) {
		this.downloadedsize = down;
	}

	public int getDownloaded() {
		return downloadedsize;
	}

	public void setDownType(String type) {
		this.downtype = type;
	}

	/**
	 * Getter for the value that setDownType stores.
	 */
	public String getDwonType() {
		return downtype;
	}

	public void setBookSize(int size) {
		this.booksize = size;
	}

	public int getBookSize() {
		return booksize;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFee() {
		return this.fee;
	}

	public String getFather() {
		return father;
	}

	public void setFather(String father) {
		this.father = father;
	}

	/**
	 * Appends with a comma, e.g. "a" then addFather("b") gives "a,b". If setFather was never
	 * called, the result is the given father alone.
	 */
	public void addFather(String father) {
		// An empty father is not treated like null: setFather("") then addFather("b") gives ",b".
		this.father = this.father == null ? father : this.father + "," + father;
	}
}
