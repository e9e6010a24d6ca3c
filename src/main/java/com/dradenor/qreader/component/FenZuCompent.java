/*
 * Pairs a shelf group's name with its description text. Both are fixed at construction, and the
 * object is Serializable, so it can be put into an Intent or a Bundle.
 */
package com.dradenor.qreader.component;

import java.io.Serializable;

/**
 * 书架上的一个分组：组名和描述(如"共3本书")
 */
public class FenZuCompent implements Serializable {
	private static final long serialVersionUID = 3160481325764093011L;

	private String name;
	private String description;

	public FenZuCompent(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
