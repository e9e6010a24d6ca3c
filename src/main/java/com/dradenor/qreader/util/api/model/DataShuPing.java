/*
 * Holds one page of reviews: a total count string, a settable flag, and a list of ShupingCell
 * entries. Each entry is a ComponentBase carrying a review id, user id and name, book id, name,
 * creation time, content and reply count.
 */
package com.dradenor.qreader.util.api.model;

import java.util.ArrayList;

//书评对象
public class DataShuPing extends WodfanResponseData {
    private static final long serialVersionUID = -1207115788973833486L;
    private String flag;
    /**
     * Kept as a String, so comparing it with the list size requires parsing it first.
     */
    private String totalCount;
    private ArrayList<ShupingCell> commentList;

    public String getFlag() {
        return flag;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public ArrayList<ShupingCell> getCommentList() {
        return commentList;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public class ShupingCell extends ComponentBase {
        private static final long serialVersionUID = 5995205683726286361L;
        private String id;
        
        private String userId;
        
        private String userName;

        private String bookId;
        
        private String name;

        private String createTime;

        private String content;
        
        private String replyCount;

        
        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }
        
        /**
         * Returns the userName field under a nickname getter; there is no getUserName.
         */
        public String getUserNickName(){
            return userName;
        }

        @Override
        public String toString() {
            // Prints all eight fields of the cell, content included.
            return "ShupingCell [id=" + id + ", userId=" + userId
                    + ", userName=" + userName + ", bookId=" + bookId
                    + ", name=" + name + ", createTime=" + createTime
                    + ", content=" + content + ", replyCount=" + replyCount
                    + "]";
        }

        public String getBookId() {
            return bookId;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        /**
         * Spelled getCreatetime with a lower-case t while the field is createTime.
         */
        public String getCreatetime() {
            return createTime;
        }

        public String getReplyCount() {
            return replyCount;
        }
    }
}
