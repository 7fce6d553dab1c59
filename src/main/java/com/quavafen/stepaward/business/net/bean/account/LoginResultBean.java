/*
 * Holds a status code and token pair. The no-argument constructor leaves code 0 and token null for
 * the setters to fill, while the other constructor sets both at once.
 */
package com.quavafen.stepaward.business.net.bean.account;

/**
 * 登录结果：状态码与登录凭证
 */
public class LoginResultBean {

    private int code;
    private String token;

    public LoginResultBean() {
    }

    public LoginResultBean(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
