package com.jallalia.elephant.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the task servers; body is the 3DES-encoded payload when retCode is "ok",
 * otherwise a plain message.
 */
public class ApiResult implements Serializable {

    /**
     * Compare retCode with "ok" before decoding body; otherwise body is a plain message.
     */
    @SerializedName("retCode")
    private String retCode;
    @SerializedName("body")
    private String body;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
