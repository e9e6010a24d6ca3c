/*
 * Declares only its serialVersionUID, so it exposes just the base response fields.
 */
package com.dradenor.qreader.util.api.model;

//删除评论
public class DataResultDeleteComment extends WodfanResponseData {
    private static final long serialVersionUID = 3810716049268521362L;
  
}
