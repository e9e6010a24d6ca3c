/*
 * Reply data holding three free-book sections, node, node1 and node2; any of them is null when the
 * reply leaves it out.
 */
package com.dradenor.qreader.util.api.model;

//限免页的三栏
public class FreeListData extends WodfanResponseData {
	private static final long serialVersionUID = -1247362962683431129L;
	private DataXianMian node;
	private DataXianMian node1;
	private DataXianMian node2;

	public DataXianMian getNode() {
		return node;
	}

	public DataXianMian getNode1() {
		return node1;
	}

	public DataXianMian getNode2() {
		return node2;
	}
}
