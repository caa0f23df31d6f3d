package com.jallalia.elephant.net.response;

import com.google.gson.annotations.SerializedName;
import com.jallalia.elephant.bean.ColorValue;

import java.io.Serializable;
import java.util.List;

/**
 * User info and menus of the mine screen. Title and content texts come as colour/value pairs.
 */
public class MineInfoResponseEntity implements Serializable {

    /**
     * These have the same rule as every reply: "" only for a missing key, and null when the server
     * sends null.
     */
    @SerializedName("ret")
    private String ret = "";
    @SerializedName("err_code")
    private String err_code = "";
    @SerializedName("return_msg")
    private String return_msg = "";
    /**
     * datas is null when absent. userInfo and menu inside it have no defaults either, so each
     * level needs its own null check.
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

        @SerializedName("userInfo")
        private UserInfoBean userInfo;
        @SerializedName("menu")
        private MenuBean menu;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public MenuBean getMenu() {
            return menu;
        }

        public void setMenu(MenuBean menu) {
            this.menu = menu;
        }

        public static class UserInfoBean implements Serializable {

            @SerializedName("headurl")
            private String headurl = "";
            @SerializedName("usercode")
            private String usercode = "";
            @SerializedName("userLinkUrl")
            private String userLinkUrl = "";
            /**
             * account has no default and is null when the user info carries none.
             */
            @SerializedName("account")
            private AccountBean account;

            public String getHeadurl() {
                return headurl;
            }

            public void setHeadurl(String headurl) {
                this.headurl = headurl;
            }

            public String getUsercode() {
                return usercode;
            }

            public void setUsercode(String usercode) {
                this.usercode = usercode;
            }

            public String getUserLinkUrl() {
                return userLinkUrl;
            }

            public void setUserLinkUrl(String userLinkUrl) {
                this.userLinkUrl = userLinkUrl;
            }

            public AccountBean getAccount() {
                return account;
            }

            public void setAccount(AccountBean account) {
                this.account = account;
            }

            /**
             * The money figures are kept as the server's strings and shown as given, so "1.50"
             * stays "1.50". Parse them before any sum or comparison.
             */
            public static class AccountBean implements Serializable {

                @SerializedName("income")
                private String income = "";
                @SerializedName("account")
                private String account = "";
                @SerializedName("todayAccount")
                private String todayAccount = "";

                public String getIncome() {
                    return income;
                }

                public void setIncome(String income) {
                    this.income = income;
                }

                public String getAccount() {
                    return account;
                }

                public void setAccount(String account) {
                    this.account = account;
                }

                public String getTodayAccount() {
                    return todayAccount;
                }

                public void setTodayAccount(String todayAccount) {
                    this.todayAccount = todayAccount;
                }
            }
        }

        public static class MenuBean implements Serializable {

            /**
             * invt is a single object, while share, banner and bottom are lists. None has an
             * initializer, so a missing key gives null rather than an empty list.
             */
            @SerializedName("invt")
            private InvtBean invt;
            @SerializedName("share")
            private List<ShareBean> share;
            @SerializedName("banner")
            private List<BannerBean> banner;
            @SerializedName("bottom")
            private List<BottomBean> bottom;

            public InvtBean getInvt() {
                return invt;
            }

            public void setInvt(InvtBean invt) {
                this.invt = invt;
            }

            public List<ShareBean> getShare() {
                return share;
            }

            public void setShare(List<ShareBean> share) {
                this.share = share;
            }

            public List<BannerBean> getBanner() {
                return banner;
            }

            public void setBanner(List<BannerBean> banner) {
                this.banner = banner;
            }

            public List<BottomBean> getBottom() {
                return bottom;
            }

            public void setBottom(List<BottomBean> bottom) {
                this.bottom = bottom;
            }

            public static class InvtBean implements Serializable {

                @SerializedName("picUrl")
                private String picUrl = "";
                @SerializedName("linkUrl")
                private String linkUrl = "";
                /**
                 * The ColorValue fields have no default and are null when absent. Serializing this
                 * bean also serializes them, so ColorValue has to be Serializable itself.
                 */
                @SerializedName("title")
                private ColorValue title;
                @SerializedName("titleTip")
                private ColorValue titleTip;
                @SerializedName("content")
                private ColorValue content;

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

                public ColorValue getTitle() {
                    return title;
                }

                public void setTitle(ColorValue title) {
                    this.title = title;
                }

                public ColorValue getTitleTip() {
                    return titleTip;
                }

                public void setTitleTip(ColorValue titleTip) {
                    this.titleTip = titleTip;
                }

                public ColorValue getContent() {
                    return content;
                }

                public void setContent(ColorValue content) {
                    this.content = content;
                }
            }

            public static class ShareBean implements Serializable {

                @SerializedName("picUrl")
                private String picUrl = "";
                @SerializedName("linkUrl")
                private String linkUrl = "";
                @SerializedName("title")
                private String title = "";
                /**
                 * shareType is kept as a string, so compare it as text, not as a number.
                 */
                @SerializedName("shareType")
                private String shareType = "";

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

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getShareType() {
                    return shareType;
                }

                public void setShareType(String shareType) {
                    this.shareType = shareType;
                }
            }

            public static class BannerBean implements Serializable {

                @SerializedName("picUrl")
                private String picUrl = "";
                @SerializedName("linkUrl")
                private String linkUrl = "";
                /**
                 * The key here is opttype, but in BottomBean it is opentype. Each must match the
                 * server's spelling, so neither can be renamed to match the other.
                 */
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

                public String getOpttype() {
                    return opttype;
                }

                public void setOpttype(String opttype) {
                    this.opttype = opttype;
                }
            }

            /**
             * This bean mixes colour/value texts, which are null when absent, with plain strings,
             * which default to "".
             */
            public static class BottomBean implements Serializable {

                @SerializedName("title")
                private ColorValue title;
                @SerializedName("content")
                private ColorValue content;
                /**
                 * redDotSign is a string as sent. A missing key reads as "".
                 */
                @SerializedName("redDotSign")
                private String redDotSign = "";
                @SerializedName("picUrl")
                private String picUrl = "";
                @SerializedName("opentype")
                private String opentype = "";
                @SerializedName("linkUrl")
                private String linkUrl = "";

                public ColorValue getTitle() {
                    return title;
                }

                public void setTitle(ColorValue title) {
                    this.title = title;
                }

                public ColorValue getContent() {
                    return content;
                }

                public void setContent(ColorValue content) {
                    this.content = content;
                }

                public String getRedDotSign() {
                    return redDotSign;
                }

                public void setRedDotSign(String redDotSign) {
                    this.redDotSign = redDotSign;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getOpentype() {
                    return opentype;
                }

                public void setOpentype(String opentype) {
                    this.opentype = opentype;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }
            }
        }
    }
}
