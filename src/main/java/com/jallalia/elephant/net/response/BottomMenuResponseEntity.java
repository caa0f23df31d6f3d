/*
 * Gson-mapped model of a JSON reply: a three-string status envelope (ret, err_code, return_msg)
 * and a nested datas object. The model does no parsing or checking of its own. DatasBean gathers
 * the payload parts, each in its own nested bean: a bottom menu entry, two float entries, a guide,
 * version info, menu and popup lists, and an int sign. Gson fills the fields from the keys in the
 * @SerializedName annotations, and callers then read them through the getters; the setters let
 * code build or patch an instance by hand. Most String fields start as empty strings, so a key
 * missing from the JSON reads back as "" rather than null. Object and list fields stay null when
 * their key is absent.
 */
package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The top-level reply, marked Serializable for Java object serialization; the three status strings
 * and datas make up its whole state.
 */
public final class BottomMenuResponseEntity implements Serializable {

    /**
     * The status values are kept as text, so a JSON number is stored as its string form: a reply
     * with err_code 200 gives getErr_code() the value "200", and callers compare strings, not
     * ints.
     */
    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";

    /**
     * Stays null when the reply has no datas key, so callers must check getDatas() before reading
     * any payload part.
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

    /**
     * Payload holder in which each field maps one key of the datas object. No field here has an
     * initializer, so every nested bean and list is null and sign is 0 until Gson or a setter
     * supplies a value.
     */
    public static final class DatasBean implements Serializable {

        @SerializedName("bottom")
        private BottomMenuBean bottom;

        @SerializedName("rbFloat")
        private TaskFloatBean rbFloat;

        @SerializedName("guide")
        private GuideBean guide;

        // "float" is a Java keyword, hence the different field name
        @SerializedName("float")
        private FloatBean floatX;

        @SerializedName("version")
        private VersionBean version;

        /**
         * Items keep the order of the JSON array; an empty array gives an empty list, and an
         * absent key gives null.
         */
        @SerializedName("menu")
        private List<MenuBean> menu;

        /**
         * Follows the same rules as menu: null when the key is absent, and an empty list when the
         * array is empty.
         */
        @SerializedName("popup")
        private List<PopupBean> popup;
        /**
         * Primitive int, so a missing key or a JSON null leaves 0, and a sent 0 cannot be told
         * apart from no value.
         */
        @SerializedName("sign")
        private int sign;

        public FloatBean getFloatX() {
            return floatX;
        }

        public void setFloatX(FloatBean floatX) {
            this.floatX = floatX;
        }

        public List<PopupBean> getPopup() {
            return popup;
        }

        public void setPopup(List<PopupBean> popup) {
            this.popup = popup;
        }

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        /**
         * Returns the stored list reference, not a copy, so a caller that adds or removes items
         * changes this bean.
         */
        public List<MenuBean> getMenu() {
            return menu;
        }

        public void setMenu(List<MenuBean> menu) {
            this.menu = menu;
        }

        public BottomMenuBean getBottom() {
            return bottom;
        }

        public void setBottom(BottomMenuBean bottom) {
            this.bottom = bottom;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public TaskFloatBean getRbFloat() {
            return rbFloat;
        }

        public void setRbFloat(TaskFloatBean rbFloat) {
            this.rbFloat = rbFloat;
        }

        public GuideBean getGuide() {
            return guide;
        }

        public void setGuide(GuideBean guide) {
            this.guide = guide;
        }

        /**
         * The three int fields start at -1 rather than 0. After parsing, -1 means the key was
         * absent or was sent as -1, while 0 is a real value from the JSON.
         */
        public static final class GuideBean {
            @SerializedName("xrhb")
            private int xrhb = -1;
            @SerializedName("fxst")
            private int fxst = -1;
            @SerializedName("fxwz")
            private int fxwz = -1;

            public int getXrhb() {
                return xrhb;
            }

            public void setXrhb(int xrhb) {
                this.xrhb = xrhb;
            }

            public int getFxst() {
                return fxst;
            }

            public void setFxst(int fxst) {
                this.fxst = fxst;
            }

            public int getFxwz() {
                return fxwz;
            }

            public void setFxwz(int fxwz) {
                this.fxwz = fxwz;
            }
        }

        /**
         * Holds a picture URL, a link URL and a display string, all defaulting to "". display is
         * kept as a String and is not converted here.
         */
        public static final class TaskFloatBean {
            @SerializedName("picUrl")
            private String picUrl = "";
            @SerializedName("linkUrl")
            private String linkUrl = "";
            @SerializedName("display")
            private String display = "";

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }
        }

        /**
         * Has the same three fields and defaults as TaskFloatBean but is a separate type, filled
         * from the "float" key rather than "rbFloat", so one can change without the other.
         */
        public static final class FloatBean {
            @SerializedName("picUrl")
            private String picUrl = "";
            @SerializedName("linkUrl")
            private String linkUrl = "";
            @SerializedName("display")
            private String display = "";

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }
        }

        /**
         * Like FloatBean plus opttype; it is the element type of the popup list, so each array
         * item becomes one PopupBean.
         */
        public static final class PopupBean implements Serializable{
            @SerializedName("picUrl")
            private String picUrl = "";
            @SerializedName("linkUrl")
            private String linkUrl = "";
            @SerializedName("display")
            private String display = "";
            @SerializedName("opttype")
            private String opttype = "";

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getDisplay() {
                return display;
            }

            public void setDisplay(String display) {
                this.display = display;
            }

            public String getOpttype() {
                return opttype;
            }

            public void setOpttype(String opttype) {
                this.opttype = opttype;
            }
        }

        /**
         * Update details from the version key. All four fields default to "", and force is a
         * String, so whatever it carries reaches callers as text with no boolean conversion.
         */
        public static final class VersionBean implements Serializable{
            @SerializedName("version")
            private String version = "";
            @SerializedName("force")
            private String force = "";
            @SerializedName("newapkpath")
            private String newapkpath = "";
            @SerializedName("message")
            private String message = "";

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getForce() {
                return force;
            }

            public void setForce(String force) {
                this.force = force;
            }

            public String getNewapkpath() {
                return newapkpath;
            }

            public void setNewapkpath(String newapkpath) {
                this.newapkpath = newapkpath;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }

        /**
         * Unlike the other beans, its String fields have no initializer, so a missing key leaves
         * null here, not "". Callers reading title or the URLs need a null check.
         */
        public static final class BottomMenuBean implements Serializable{
            @SerializedName("title")
            private String title;
            @SerializedName("linkUrl")
            private String linkUrl;
            @SerializedName("bpicUrl")
            private String bpicUrl;
            @SerializedName("npicUrl")
            private String npicUrl;
            /**
             * An int, so an absent key or a JSON null reads as 0.
             */
            @SerializedName("loadPic")
            private int loadPic;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getBpicUrl() {
                return bpicUrl;
            }

            public void setBpicUrl(String bpicUrl) {
                this.bpicUrl = bpicUrl;
            }

            public String getNpicUrl() {
                return npicUrl;
            }

            public void setNpicUrl(String npicUrl) {
                this.npicUrl = npicUrl;
            }

            public int getLoadPic() {
                return loadPic;
            }

            public void setLoadPic(int loadPic) {
                this.loadPic = loadPic;
            }
        }

        /**
         * Element type of the menu list. All five fields are Strings defaulting to "", isnone
         * included, so isnone is text rather than a boolean.
         */
        public static final class MenuBean implements Serializable{
            @SerializedName("btitle")
            private String btitle = "";
            @SerializedName("bpic")
            private String bpic = "";
            @SerializedName("nonebpic")
            private String nonebpic = "";
            @SerializedName("url")
            private String url = "";
            @SerializedName("isnone")
            private String isnone = "";

            public String getBtitle() {
                return btitle;
            }

            public void setBtitle(String btitle) {
                this.btitle = btitle;
            }

            public String getBpic() {
                return bpic;
            }

            public void setBpic(String bpic) {
                this.bpic = bpic;
            }

            public String getNonebpic() {
                return nonebpic;
            }

            public void setNonebpic(String nonebpic) {
                this.nonebpic = nonebpic;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getIsnone() {
                return isnone;
            }

            public void setIsnone(String isnone) {
                this.isnone = isnone;
            }
        }
    }
}
