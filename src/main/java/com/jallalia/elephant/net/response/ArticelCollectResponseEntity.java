package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Envelope-only reply of the collect toggle and the comment like.
 */
public class ArticelCollectResponseEntity implements Serializable {

    /**
     * This class has no datas field. Gson skips any extra keys, so only the three envelope values
     * are read.
     */
    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }
}
