package com.jallalia.elephant.net.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * pars of the WeChat login: the auth code from SendAuth.Resp.
 */
public class LoginWXRequest implements Serializable {

    @SerializedName("code")
    private String code;

    /**
     * The code is stored untouched. Nothing here checks it for null or empty.
     */
    public LoginWXRequest(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
