/*
 * Carries three unread counts, for comments, likes and messages, each kept as a String rather than
 * a number, so callers must parse them before doing arithmetic.
 */
package com.dradenor.qreader.util.api.model;

//获取消息数量
public class DataNoticeNum extends WodfanResponseData{
    
    private static final long serialVersionUID = 8134702474707992114L;
    private String commentCount;//未读评论数量

    private String likeCount;//未读赞数量
    
    private String msgCount;//未读消息数量

    public String getCommentCount() {
        return commentCount;
    }
    
    public String getLikeCount() {
        return likeCount;
    }
    
    public String getMsgCount() {
        return msgCount;
    }
}
