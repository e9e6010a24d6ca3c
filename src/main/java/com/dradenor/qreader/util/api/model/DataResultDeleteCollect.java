/*
 * Carries a type and a single id string, read-only because the class declares no setters.
 */
package com.dradenor.qreader.util.api.model;

//删除收藏书籍
public class DataResultDeleteCollect extends WodfanResponseData {
    private static final long serialVersionUID = 3810716049268521362L;
    private String type;
    private String id;
    public String getId() {
        return id;
    }
    public String getType() {
        return type;
    }
   
}
