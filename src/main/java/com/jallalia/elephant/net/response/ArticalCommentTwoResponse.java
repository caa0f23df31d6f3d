package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply list of a first-level comment.
 */
public class ArticalCommentTwoResponse implements Serializable {

    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * Stays null when the reply has no "datas" key, unlike the String fields, which then keep "".
     * Check it before calling getCommentTwosArr.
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
         * Null if the key is missing, because Gson does not substitute an empty list.
         */
        @SerializedName("commentTwosArr")
        private List<CommentTwosArrBean> commentTwosArr;

        public List<CommentTwosArrBean> getCommentTwosArr() {
            return commentTwosArr;
        }

        public void setCommentTwosArr(List<CommentTwosArrBean> commentTwosArr) {
            this.commentTwosArr = commentTwosArr;
        }

        /**
         * Mirrors CommentOnesArrBean field for field. The two are separate types, so each must be
         * edited on its own.
         */
        public static class CommentTwosArrBean implements Serializable {

            @SerializedName("upic")
            private String upic = "";
            @SerializedName("uname")
            private String uname = "";
            /**
             * Read as a long, so a JSON number too large for an int still fits.
             */
            @SerializedName("intime")
            private long intime = 0;
            @SerializedName("allup")
            private int allup = 0;
            @SerializedName("allcomment")
            private int allcomment = 0;
            @SerializedName("content")
            private String content = "";
            /**
             * An int field. Gson accepts a number or a numeric string such as "42" here and throws
             * on anything else.
             */
            @SerializedName("cid")
            private int cid = 0;
            /**
             * An int rather than a boolean, so a JSON true or false here fails to parse.
             */
            @SerializedName("isCommentUp")
            private int isCommentUp = 0;

            public String getUpic() {
                return upic;
            }

            public void setUpic(String upic) {
                this.upic = upic;
            }

            public String getUname() {
                return uname;
            }

            public void setUname(String uname) {
                this.uname = uname;
            }

            public long getIntime() {
                return intime;
            }

            public void setIntime(long intime) {
                this.intime = intime;
            }

            public int getAllup() {
                return allup;
            }

            public void setAllup(int allup) {
                this.allup = allup;
            }

            public int getAllcomment() {
                return allcomment;
            }

            public void setAllcomment(int allcomment) {
                this.allcomment = allcomment;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public int getIsCommentUp() {
                return isCommentUp;
            }

            public void setIsCommentUp(int isCommentUp) {
                this.isCommentUp = isCommentUp;
            }
        }
    }
}
