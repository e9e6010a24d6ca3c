/*
 * Models search-page data as three lists. The hot list holds titled sections of ComponentWrapper
 * items, while stars and words share the SearchInfoCell shape. SearchInfoCell reads short JSON
 * keys into descriptive fields through Gson's SerializedName, so the Java field names can change
 * freely but the annotation values must match the payload.
 */
package com.dradenor.qreader.util.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DataSearchInfo extends WodfanResponseData {
    private static final long serialVersionUID = 4635628494440317325L;
    private ArrayList<SearchInfoHot> hot;
    private ArrayList<SearchInfoCell> stars;
    private ArrayList<SearchInfoCell> words;

    public ArrayList<SearchInfoHot> getHot() {
        return hot;
    }
    public ArrayList<SearchInfoCell> getStars() {
        return stars;
    }
    public ArrayList<SearchInfoCell> getWords() {
        return words;
    }
    
    /**
     * A titled section whose items list carries the entries, with listType and moreType strings
     * alongside. It is Serializable, so changing its serialVersionUID breaks reading copies
     * serialized earlier.
     */
    public class SearchInfoHot implements Serializable{
        private static final long serialVersionUID = -5840689261463488308L;
        private String moreType;
        private String title;
        private ArrayList<ComponentWrapper> items;
        private String listType;
        
        public ArrayList<ComponentWrapper> getItems() {
            return items;
        }
        public String getListType() {
            return listType;
        }
        public String getMoreType() {
            return moreType;
        }
        public String getTitle() {
            return title;
        }
    }
    
    public class SearchInfoCell implements Serializable{
        private static final long serialVersionUID = 53041737966985733L;
        /**
         * Gson fills name from key n, searchType from type, count from c, allWords from aw,
         * firstWord from fw and url from pic; a key missing from the JSON leaves its field null.
         */
        @SerializedName("n")
        private String name;
        @SerializedName("type")
        private String searchType;
        @SerializedName("c")
        private String count;
        @SerializedName("aw")
        private String allWords;
        @SerializedName("fw")
        private String firstWord;
        @SerializedName("pic")
        private String url;

        public String getName() {
            return name;
        }
        public String getSearchType() {
            return searchType;
        }
        public String getCount() {
            return count;
        }
        public String getAllWords() {
            return allWords;
        }
        public String getFirstWord() {
            return firstWord;
        }
        public String getUrl() {
            return url;
        }
    }
}
