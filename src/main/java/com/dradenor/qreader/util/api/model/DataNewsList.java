/*
 * Holds a news response whose single node field is a DataNews, which pairs an indexType string
 * with a list of NewsCellTop entries. Both inner types extend ComponentBase and offer getters
 * only, so every value is fixed once the object is filled in.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

public class DataNewsList extends WodfanResponseData {

    private static final long serialVersionUID = -7496349903308065572L;
    private DataNews node;
    
    public DataNews getNode(){
        // Returns null when node was never filled in.
        return node;
    }
    
    public class DataNews extends ComponentBase{
        private static final long serialVersionUID = 3659541293747145893L;
        private ArrayList<NewsCellTop> newDataList;
        private String indexType;
        
        public String getIndexType() {
            return indexType;
        }
        
        public ArrayList<NewsCellTop> getNewDataList(){
            return newDataList;
        }
    }
    
    public class NewsCellTop extends ComponentBase {
        
        private static final long serialVersionUID = 8196410536751623813L;
        private String title;
        private String date;
        private String urlPath;
        private String imageSrc;
        private String id;

        
        public String getTitle() {
            return title;
        }



        public String getDate() {
            return date;
        }



        /**
         * Exposes the urlPath field under the name getNewsUrl, so renaming the getter or the field
         * does not rename the other.
         */
        public String getNewsUrl() {
            return urlPath;
        }

        public String getImageSrc() {
            return imageSrc;
        }
        
        public String getId() {
            return id;
        }
        
    }
}
