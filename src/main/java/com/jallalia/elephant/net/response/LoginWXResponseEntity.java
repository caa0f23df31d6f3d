package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login reply of the WeChat and phone logins.
 */
public class LoginWXResponseEntity implements Serializable {

    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * This is null when the login reply has no datas object, so check it before reading openid or
     * usercode.
     */
    @SerializedName("datas")
    private DatasBean datas;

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

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean implements Serializable {

        /**
         * openid, usercode and umengShareId each stay "" when the key is left out, so an empty
         * string marks a missing id. An explicit JSON null still gives null.
         */
        @SerializedName("openid")
        private String openid = "";
        @SerializedName("usercode")
        private String usercode = "";
        @SerializedName("umengShareId")
        private String umengShareId = "";

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public String getUmengShareId() {
            return umengShareId;
        }

        public void setUmengShareId(String umengShareId) {
            this.umengShareId = umengShareId;
        }
    }
}
