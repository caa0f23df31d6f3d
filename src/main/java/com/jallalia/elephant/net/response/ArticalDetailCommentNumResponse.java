package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Article counters: comment count (key "coments"), collect state ("1" collected)
 * and share title.
 */
public class ArticalDetailCommentNumResponse implements Serializable {

    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * Null when the reply has no "datas" key. Check it before reading the counters.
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

        @SerializedName("sharetitle")
        private String sharetitle = "";
        /**
         * The key is spelled "coments" and must stay that way. The count arrives as a String and
         * needs parsing before any arithmetic.
         */
        @SerializedName("coments")
        private String coments = "";
        /**
         * Compared as text. When the key is absent the value stays "", which is not "1".
         */
        @SerializedName("collection")
        private String collection = "";

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getComents() {
            return coments;
        }

        public void setComents(String coments) {
            this.coments = coments;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }
    }
}
