/*
 * Read-only description of a dialog action: title, typeId, type, linkCallback, and a list of
 * DialogCell entries that each pair a name with a title.
 */
package com.dradenor.qreader.util.api.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A form dialog: its params are the input rows, the entered values go to linkCallback together
 * with typeId and type.
 */
public class ActionDialog extends ActionBase {
	private static final long serialVersionUID = 7657771180827795094L;

	private String title;

	private String typeId;

	private String type;

	private String linkCallback;

	private ArrayList<DialogCell> params;

	public String getTitle() {
		return title;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getType() {
		return type;
	}

	public String getLinkCallback() {
		return linkCallback;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it also changes this
	 * action.
	 */
	public ArrayList<DialogCell> getParams() {
		return params;
	}

	public static class DialogCell implements Serializable {
		private static final long serialVersionUID = -6272011166136440036L;
		private String name;
		private String title;

		public String getName() {
			return name;
		}

		public String getTitle() {
			return title;
		}
	}
}
