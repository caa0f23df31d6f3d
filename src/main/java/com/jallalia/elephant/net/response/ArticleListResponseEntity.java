package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Article list response: article and video lists, search results and the collect list.
 */
public class ArticleListResponseEntity implements Serializable {

    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * A JSON array here, whereas the comment replies carry an object under the same key. Null when
     * the key is missing.
     */
    @SerializedName("datas")
    private List<DatasBean> datas;
    /**
     * Null when the reply carries no "next" object. Check it before reading the cursor.
     */
    @SerializedName("next")
    private NextBean next;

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

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public NextBean getNext() {
        return next;
    }

    public void setNext(NextBean next) {
        this.next = next;
    }

    public static class DatasBean implements Serializable {

        /**
         * Ids are Strings here but ints in the comment beans, so values from the two must be
         * converted before comparing.
         */
        @SerializedName("art_id")
        private String art_id = "";
        @SerializedName("art_url")
        private String art_url = "";
        @SerializedName("art_title")
        private String art_title = "";
        @SerializedName("art_typename")
        private String art_typename = "";
        @SerializedName("art_picmode")
        private String art_picmode = "";
        /**
         * The only field in this bean without a default. A missing key leaves it null, not an
         * empty array.
         */
        @SerializedName("art_pic")
        private String[] art_pic;
        @SerializedName("vistts")
        private String vistts = "";
        @SerializedName("duration")
        private String duration = "";
        @SerializedName("read_desc")
        private String read_desc = "";
        /**
         * The price is a String, so a value such as "0.5" is not parsed here. read_unit is kept
         * separately.
         */
        @SerializedName("read_price")
        private String read_price = "";
        @SerializedName("read_unit")
        private String read_unit = "";
        /**
         * An int field. Gson reads a number or a numeric string and throws on a boolean.
         */
        @SerializedName("bold")
        private int bold = 0;
        @SerializedName("art_ad")
        private String art_ad = "";
        /**
         * An int count here, while ArticalDetailCommentNumResponse sends its comment count as a
         * String.
         */
        @SerializedName("allcomment")
        private int allcomment = 0;
        @SerializedName("articlevideo")
        private String articlevideo = "";
        @SerializedName("video_top_ad")
        private String video_top_ad = "";
        /**
         * An int flag. Nothing here limits it to 0 or 1.
         */
        @SerializedName("allowcomment")
        private int allowcomment = 0;
        /**
         * Set by the client once the item has been opened; not sent by the server.
         */
        private boolean readOver;

        public String getArt_id() {
            return art_id;
        }

        public void setArt_id(String art_id) {
            this.art_id = art_id;
        }

        public String getArt_url() {
            return art_url;
        }

        public void setArt_url(String art_url) {
            this.art_url = art_url;
        }

        public String getArt_title() {
            return art_title;
        }

        public void setArt_title(String art_title) {
            this.art_title = art_title;
        }

        public String getArt_typename() {
            return art_typename;
        }

        public void setArt_typename(String art_typename) {
            this.art_typename = art_typename;
        }

        public String getArt_picmode() {
            return art_picmode;
        }

        public void setArt_picmode(String art_picmode) {
            this.art_picmode = art_picmode;
        }

        public String[] getArt_pic() {
            return art_pic;
        }

        public void setArt_pic(String[] art_pic) {
            this.art_pic = art_pic;
        }

        public String getVistts() {
            return vistts;
        }

        public void setVistts(String vistts) {
            this.vistts = vistts;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getRead_desc() {
            return read_desc;
        }

        public void setRead_desc(String read_desc) {
            this.read_desc = read_desc;
        }

        public String getRead_price() {
            return read_price;
        }

        public void setRead_price(String read_price) {
            this.read_price = read_price;
        }

        public String getRead_unit() {
            return read_unit;
        }

        public void setRead_unit(String read_unit) {
            this.read_unit = read_unit;
        }

        public int getBold() {
            return bold;
        }

        public void setBold(int bold) {
            this.bold = bold;
        }

        public String getArt_ad() {
            return art_ad;
        }

        public void setArt_ad(String art_ad) {
            this.art_ad = art_ad;
        }

        public int getAllcomment() {
            return allcomment;
        }

        public void setAllcomment(int allcomment) {
            this.allcomment = allcomment;
        }

        public String getArticlevideo() {
            return articlevideo;
        }

        public void setArticlevideo(String articlevideo) {
            this.articlevideo = articlevideo;
        }

        public String getVideo_top_ad() {
            return video_top_ad;
        }

        public void setVideo_top_ad(String video_top_ad) {
            this.video_top_ad = video_top_ad;
        }

        public int getAllowcomment() {
            return allowcomment;
        }

        public void setAllowcomment(int allowcomment) {
            this.allowcomment = allowcomment;
        }

        public boolean isReadOver() {
            return readOver;
        }

        public void setReadOver(boolean readOver) {
            this.readOver = readOver;
        }
    }

    /**
     * Paging cursor for the next request.
     */
    public static class NextBean implements Serializable {

        /**
         * Both cursor values are Strings that default to "", so an absent key yields "" rather
         * than null.
         */
        @SerializedName("last_time")
        private String last_time = "";
        /**
         * Uses the same key as SearchDataRequest.start_id.
         */
        @SerializedName("start_id")
        private String start_id = "";

        public String getLast_time() {
            return last_time;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public String getStart_id() {
            return start_id;
        }

        public void setStart_id(String start_id) {
            this.start_id = start_id;
        }
    }
}
