/*
 * Carries one id string which, unlike the other result types here, can also be set after the
 * object is built.
 */
package com.dradenor.qreader.util.api.model;

//删除留言
public class DataResultDeletePost extends WodfanResponseData {
    private static final long serialVersionUID = 2655708659774380568L;
    private String id;
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    
}
