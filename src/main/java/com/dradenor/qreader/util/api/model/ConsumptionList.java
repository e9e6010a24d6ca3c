package com.dradenor.qreader.util.api.model;

import java.util.List;

public class ConsumptionList extends WodfanResponseData {

	private static final long serialVersionUID = -7490859947014801508L;
	
	/**
	 * The accessors are named list, but they read and write this field, node.
	 */
	private List<ConsumptionItem> node;

	/**
	 * @return the list
	 */
	public List<ConsumptionItem> getList() {
		return node;
	}

	/**
	 * @param list the list to set
	 */
	public void setList(List<ConsumptionItem> list) {
		this.node = list;
	}
	
	
}
