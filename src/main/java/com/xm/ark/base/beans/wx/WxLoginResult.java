/*
 * Serializable result of an authorization step. It holds a result code, an error message, the user
 * profile, the token and ids, and a flag for an earlier binding. Fields start at Java defaults, so
 * resultCode reads 0 until it is set. WxRespHandler fills only the code and the message, so the
 * profile, token and ids stay null and the flag stays false.
 */
package com.xm.ark.base.beans.wx;

import java.io.Serializable;

/**
 * 描述: 微信授权结果
 */
public class WxLoginResult implements Serializable {

    /**
     * 0 为成功
     */
    private int resultCode;
    /**
     * Paired with resultCode. WxRespHandler copies it straight from the response's errStr, so it
     * may be null.
     */
    private String errMsg;
    /**
     * Nested profile object. It is null unless a caller sets it.
     */
    private UserInfo userInfo;
    private String accessToken;
    private String openId;
    private String unionId;
    /**
     * 是否之前已绑定
     */
    private boolean hasBindBefore;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public boolean isHasBindBefore() {
        return hasBindBefore;
    }

    public void setHasBindBefore(boolean hasBindBefore) {
        this.hasBindBefore = hasBindBefore;
    }

    /**
     * 微信用户信息
     */
    public static class UserInfo implements Serializable {
        /**
         * Plain int with no mapping in this class. It reads 0 when never set.
         */
        private int sex;
        private String iconUrl;
        private String nickName;

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
