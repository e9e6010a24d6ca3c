/*
 * Carries a type and an ids value, both plain strings with getters only and no setters.
 */
package com.dradenor.qreader.util.api.model;

//收藏书籍
public class DataResultCollect extends WodfanResponseData {
    private static final long serialVersionUID = 5344310928788448108L;
    private String type;
    private String ids;
    
    public String getIds() {
        return ids;
    }
    
    public String getType() {
        return type;
    }
    
    
}
