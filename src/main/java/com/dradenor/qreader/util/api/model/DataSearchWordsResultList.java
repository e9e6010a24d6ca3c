/*
 * Groups search suggestions into four ComponentSearchWords lists, for keywords, tags, hot books
 * and hot authors, each with a getter and none with a setter. Any list not filled in stays null,
 * so callers should check before iterating.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataSearchWordsResultList extends WodfanResponseData {

    private static final long serialVersionUID = -2087653034285000236L;

    private ArrayList<ComponentSearchWords> keywordList;  
    
    private ArrayList<ComponentSearchWords> tagList;
    
    private ArrayList<ComponentSearchWords> hotBookList;
    
    private ArrayList<ComponentSearchWords> hotAuthorList;
    
    public ArrayList<ComponentSearchWords> getKeywordList() {
        return keywordList;
    }
    
    public ArrayList<ComponentSearchWords> getTagList() {
        return tagList;
    }
    
    public ArrayList<ComponentSearchWords> getHotBookList() {
        return hotBookList;
    }
    
    public ArrayList<ComponentSearchWords> getHotAuthorList() {
        return hotAuthorList;
    }
}
