/*
 * Describes one file or folder entry: name, path, parent path, creation time as text, a folder
 * flag and a count, defaulting to empty strings, false and 0 and set without checks.
 */
package com.dradenor.qreader.book.vo;

import java.io.Serializable;

public class FileListItem implements Serializable {
	/**
	 * Fixes the serialization version so earlier streams still read back; changing it makes them
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 911501061323937726L;

	private String filename = "";
	private String filepath = "";
	private String parent = "";
	private String createtime = "";
	private boolean isfolder;
	private int subcount = 0;

	public void setFileName(String name) {
		this.filename = name;
	}

	public String getFileName() {
		return filename;
	}

	public void setFilePath(String path) {
		this.filepath = path;
	}

	public String getFilePath() {
		return filepath;
	}

	public void setParent(String path) {
		this.parent = path;
	}

	public String getParent() {
		return parent;
	}

	public void setIsFolder(boolean isfolder) {
		this.isfolder = isfolder;
	}

	public boolean isFolder() {
		return isfolder;
	}

	public void setCreateTime(String time) {
		this.createtime = time;
	}

	public String getCreateTime() {
		return createtime;
	}

	public void setSubCount(int count) {
		this.subcount = count;
	}

	public int getSubCount() {
		return subcount;
	}
}
