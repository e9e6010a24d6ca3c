/*
 * A WodfanResponseData carrying two public DataTodayFree.DataFreeBooks values, node and node1,
 * each also returned by its own getter.
 */
package com.dradenor.qreader.util.api.model;

public class DataFreeList extends WodfanResponseData {

 public DataTodayFree.DataFreeBooks node;

 public DataTodayFree.DataFreeBooks node1;

    public DataTodayFree.DataFreeBooks getNode() {
        return node;
    }

    public DataTodayFree.DataFreeBooks getNode1() {
        return node1;
    }
}
