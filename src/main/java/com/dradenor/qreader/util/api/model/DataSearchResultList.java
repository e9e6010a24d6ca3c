/*
 * Holds only a ComponentXiangQingBook list in node, the same element type DataSearch uses, but
 * without a search word.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataSearchResultList extends WodfanResponseData {

    private static final long serialVersionUID = 7197644435775201640L;
    private ArrayList<ComponentXiangQingBook> node;

    public ArrayList<ComponentXiangQingBook> getNode() {
        return node;
    }
}
