/*
 * Gson model of a reply with the usual ret/err_code/return_msg status strings and a datas object
 * describing one splash entry. That entry holds several config strings plus a nested src object
 * with a picture URL and a link. Gson fills the fields, and callers read them through the getters.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SplashAdResponseEntity implements Serializable {

    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";

    /**
     * Null when the datas key is absent, so getDatas() must be checked before reading the splash
     * fields.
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

    public static final class DatasBean implements Serializable {
        private String ad_group = "";
        private String open_type = "";
        private String sdk_type = "";
        private String ad_appid = "";
        private String ad_codeid = "";
        private String image_model = "";

        /**
         * Holds a ScrBean. Under default naming it reads the "src" key and stays null when that
         * key is missing, so getSrc() needs a null check.
         */
        private ScrBean src;

        public String getAd_group() {
            return ad_group;
        }

        public void setAd_group(String ad_group) {
            this.ad_group = ad_group;
        }

        public String getOpen_type() {
            return open_type;
        }

        public void setOpen_type(String open_type) {
            this.open_type = open_type;
        }

        public String getSdk_type() {
            return sdk_type;
        }

        public void setSdk_type(String sdk_type) {
            this.sdk_type = sdk_type;
        }

        public String getAd_appid() {
            return ad_appid;
        }

        public void setAd_appid(String ad_appid) {
            this.ad_appid = ad_appid;
        }

        public String getAd_codeid() {
            return ad_codeid;
        }

        public void setAd_codeid(String ad_codeid) {
            this.ad_codeid = ad_codeid;
        }

        public String getImage_model() {
            return image_model;
        }

        public void setImage_model(String image_model) {
            this.image_model = image_model;
        }

        public ScrBean getSrc() {
            return src;
        }

        public void setSrc(ScrBean src) {
            this.src = src;
        }

        /**
         * Two Strings under the src object, pic_url and pic_link, both defaulting to "" and
         * likewise keyed by the Gson naming policy.
         */
        public static final class ScrBean implements Serializable {
            private String pic_url = "";
            private String pic_link = "";

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getPic_link() {
                return pic_link;
            }

            public void setPic_link(String pic_link) {
                this.pic_link = pic_link;
            }
        }
    }
}
