/*
 * Pairs a search word with the ComponentXiangQingBook list in node; both stay null until filled
 * in.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataSearch extends WodfanResponseData {
    private static final long serialVersionUID = 3262935574847051044L;
    private String word;
    private ArrayList<ComponentXiangQingBook> node;

    public String getWord() {
        return word;
    }

    public ArrayList<ComponentXiangQingBook> getNode() {
        return node;
    }

}
