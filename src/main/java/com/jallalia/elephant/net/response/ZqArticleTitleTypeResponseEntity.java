/*
 * Maps a JSON reply that carries status strings (ret, err_code, return_msg), an index and a
 * two-level tree of article types. Each DatasBean has an id, a name and a list of ChildrenBean
 * entries, which hold only an id and a name. Gson fills the tree top-down through each class's
 * no-argument constructor, and the getters hand back the same objects and lists it built.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class ZqArticleTitleTypeResponseEntity implements Serializable {
    /**
     * The three status strings start empty, so they are null only when the JSON sends an explicit
     * null.
     */
    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * Defaults to 0 when absent, so an absent key and an explicit 0 look the same.
     */
    @SerializedName("displayindex")
    private int displayindex;
    /**
     * Null when "datas" is missing; an empty array gives an empty list instead.
     */
    @SerializedName("datas")
    private List<DatasBean> datas;

    public final String getRet() {
        return ret;
    }

    public final void setRet(String ret) {
        this.ret = ret;
    }

    public final String getErr_code() {
        return err_code;
    }

    public final void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public final String getReturn_msg() {
        return return_msg;
    }

    public final void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public final int getDisplayindex() {
        return displayindex;
    }

    public final void setDisplayindex(int displayindex) {
        this.displayindex = displayindex;
    }

    public final List<DatasBean> getDatas() {
        return datas;
    }

    public final void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static final class DatasBean {

        @SerializedName("art_typeid")
        private int art_typeid;
        @SerializedName("art_typename")
        private String art_typename;
        /**
         * Has no initializer, so a category without the key returns null from getChildren, not an
         * empty list.
         */
        @SerializedName("children")
        private List<ChildrenBean> children;

        public final int getArt_typeid() {
            return art_typeid;
        }

        public final void setArt_typeid(int art_typeid) {
            this.art_typeid = art_typeid;
        }

        public final String getArt_typename() {
            return art_typename;
        }

        public final void setArt_typename(String art_typename) {
            this.art_typename = art_typename;
        }

        public final List<ChildrenBean> getChildren() {
            return children;
        }

        public final void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static final class ChildrenBean {

            @SerializedName("art_typeid")
            private int art_typeid;
            /**
             * Unlike the parent's art_typename, this name defaults to an empty string, so a child
             * with no name key reports "" while a parent reports null.
             */
            @SerializedName("art_typename")
            private String art_typename = "";

            public final int getArt_typeid() {
                return art_typeid;
            }

            public final void setArt_typeid(int art_typeid) {
                this.art_typeid = art_typeid;
            }

            public final String getArt_typename() {
                return art_typename;
            }

            public final void setArt_typename(String art_typename) {
                this.art_typename = art_typename;
            }
        }
    }
}
