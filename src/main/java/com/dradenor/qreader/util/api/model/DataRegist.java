/*
 * Holds four user strings whose accessors use other names than the fields: UA is read and written
 * as the avatar, UID as the user id, and password as the user token.
 */
package com.dradenor.qreader.util.api.model;

//注册
public class DataRegist extends WodfanResponseData {
    private static final long serialVersionUID = -8566464099500431143L;
    private String UA;
    private String UID;
    private String userName;
    private String password;

    public String getUserAvatr() {
        return UA;
    }

    public String getUserId() {
        return UID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserToken() {
        return password;
    }

    /**
     * Every field also has a setter, so all four values can be replaced after the object is built.
     */
    public void setUserAvatr(String userAvatr) {
        this.UA = userAvatr;
    }

    public void setUserId(String userId) {
        this.UID = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserToken(String userToken) {
        this.password = userToken;
    }
}
