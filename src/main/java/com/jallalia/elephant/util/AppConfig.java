/*
 * Holds fixed string values in private static fields and returns them through static getters, plus
 * one shared ConfigAccessor instance whose methods forward to those same getters. When the class
 * loads, the field initializers run first and the static block runs after them, creating the
 * accessor and assigning most non-final fields again with the same literals. Because the static
 * block runs last, its literal is the value each getter returns. Four getters are aliases that
 * read a field another getter already exposes, so one field can back more than one name. No getter
 * computes anything; each returns a field as it stands.
 */
package com.jallalia.elephant.util;

/**
 * app 配置常量
 */

public final class AppConfig {
    /**
     * Final with an initializer, so the static block cannot reassign it; getAppId returns this
     * field.
     */
    private static final String firstNumericId = "ID_PLACEHOLDER_1";
    private static final String secondNumericId = "ID_PLACEHOLDER_2";
    private static final String thirdNumericId = "ID_PLACEHOLDER_3";

    /**
     * Non-final, so the static block assigns it again after this initializer, and every non-final
     * field in this class is treated the same way. The static block runs later in textual order,
     * so its literal is the one getWechatPackage returns. Here both literals are identical, so the
     * result is the same either way.
     */
    private static String wechatPackage = "com.tencent.mm";
    private static String qqPackage = "com.tencent.mobileqq";
    private static String taobaoPackage = "com.taobao.taobao";
    private static String alipayPackage = "com.eg.android.AlipayGphone";
    /**
     * Like the rest of this group, the value is returned as the literal text, so getAppSignKey
     * yields appsign itself.
     */
    private static String appSignKey = "appsign";
    /**
     * vendorSignKey also backs getHeaderName, so changing this value changes what both
     * getVendorSignKey and getHeaderName return.
     */
    private static String vendorSignKey = "xzwlsign";
    /**
     * vendorPrefix also backs getCookieName, so both getters always return the same text.
     */
    private static String vendorPrefix = "xzwl";
    /**
     * Three static getters read this one field: getVendorToken, getHeaderValue and getAppToken. A
     * change here shows up in all three, and in their accessor counterparts.
     */
    private static String vendorToken = "TOKEN_PLACEHOLDER";

    /**
     * The final code, flag, state, mode and level strings are compile-time constants that only
     * their initializers set, and the static block leaves them alone. Values repeat across groups:
     * codeOne, flagOne, stateOne, modeOne and levelOne all hold "1". A string equal to one of them
     * therefore does not show which group it belongs to.
     */
    private static final String codeOne = "1";
    private static final String codeTwo = "2";
    private static final String codeThree = "3";
    private static final String codeSix = "6";

    private static final String flagZero = "0";
    private static final String flagOne = "1";
    private static final String flagTwo = "2";
    private static final String flagThree = "3";

    private static final String stateZero = "0";
    private static final String stateOne = "1";
    private static final String stateTwo = "2";

    private static final String modeZero = "0";
    private static final String modeOne = "1";
    private static final String modeTwo = "2";
    private static final String modeThree = "3";
    private static final String modeFour = "4";
    private static final String modeFive = "5";
    private static final String modeSix = "6";
    private static final String modeSeven = "7";
    private static final String modeEight = "8";

    private static final String levelZero = "0";
    private static final String levelOne = "1";

    /**
     * A getter in this group returns the sp_ text itself, not anything stored under it. For
     * example, getSpGuideMoneyXrhb returns the eleven-character-suffixed text sp_guide_money_xrhb.
     */
    private static String spGuideMoneyXrhb = "sp_guide_money_xrhb";
    private static String spGuideMoneyFxst = "sp_guide_money_fxst";
    private static String spGuideMoneyFxwz = "sp_guide_money_fxwz";
    private static String appReviewFlag = "sp_app_review_flag";
    private static String loginUserName = "sp_login_user_name";
    private static String phoneToken = "sp_phone_token";
    private static String umengShareId = "sp_umeng_share_id";
    private static String usercodeKey = "sp_usercode";
    private static String localSharePackageKey = "sp_local_share_package_key";
    private static String sharePkgWxidKey = "sp_share_pkg_wxid_key";
    private static String sharePkgNameKey = "sp_share_pkg_name_key";
    private static String qwzAppKey = "xz_qwz_appkey";
    private static String bottomMenuDataVersion = "bottom_menu_data_version";
    private static String fragmentUrl = "sp_fragment_url";
    private static final String qdImageVisibilityKey = "sp_qd_image_visibility";
    private static final String qdUrlKey = "sp_qd_url";
    private static String qdUserSign = "sp_qd_user_sign";
    private static String qdUserSignUrl = "sp_qd_user_sign_url";
    private static String userTaskPicUrl = "sp_user_task_pic_url";
    private static String userTaskLinkUrl = "sp_user_task_link_url";
    private static final String insertShareAppIdKey = "sp_insert_share_app_id";
    private static String optType = "opttype";

    /**
     * In this upper-case group, infQq is final and keeps only its initializer. The non-final
     * fields that follow are given the same text again in the static block.
     */
    private static final String infQq = "INF_QQ";
    private static String loginWx = "LOGIN_WX";
    private static String loginMb = "LOGIN_MB";
    private static String artType = "ART_TYPE";
    private static String appInit = "APP_INIT";
    private static String artList = "ART_LIST";
    private static String videoList = "VIDEO_LIST";
    private static String artTypeTop = "ART_TYPE_TOP";
    private static String infMe = "INF_ME";
    private static String infShareSt = "INF_SHARE_ST";
    private static String hotWord = "HOT_WORD";
    private static String artSearchText = "ART_SEARCHTEXT";

    /**
     * infShare, screenAd, appUpdate and appLog are final, so the static block does not reassign
     * them. The non-final fields around them are reassigned with identical text.
     */
    private static final String infShare = "INF_SHARE";
    private static String infArtComments = "INF_ART_COMMENTS";
    private static final String screenAd = "SCREEN_AD";
    private static final String appUpdate = "APP_UPDATE";
    private static String adTotal = "AD_TOTAL";
    private static String storeList = "STORE_LIST";
    private static String nonessentialPara = "NONESSENTIAL_PARA";
    private static String mobilePara = "MOBILE_PARA";
    private static final String appLog = "APP_LOG";
    private static String openRedPacket = "OPEN_RED_PACKET";
    private static String hdhbBill = "HDHB_BILL";
    /**
     * From here the values are camel-case text. String equality is case-sensitive, so
     * addZqCommentOne matches only that exact casing.
     */
    private static String addZqCommentOne = "addZqCommentOne";
    private static String addZqCommentTwo = "addZqCommentTwo";
    private static String zqCommentOneAll = "zqCommentOneAll";
    private static String zqCommentTwoAll = "zqCommentTwoAll";
    private static String zqCommentPraise = "zqCommentPraise";
    private static String zqArticleStore = "zqArticleStore";

    /**
     * These values are lower-case snake_case names, and each is returned unchanged by the getter
     * of the matching name.
     */
    private static String tabHome = "tab_home";
    private static String tabVideo = "tab_video";
    private static String tabShoutu = "tab_shoutu";
    private static String tabMy = "tab_my";
    private static String homeMoreType = "home_more_type";
    private static String videoMoreType = "video_more_type";
    private static String listDownHome = "list_down_home";
    private static String listUpHome = "list_up_home";
    private static String listDownVideo = "list_down_video";
    private static String listUpVideo = "list_up_video";
    private static String homeHuodong = "home_huodnog";
    private static String homeActivity = "home_activity";
    private static String homeSosuo = "home_sosuo";

    /**
     * detailTopShare is final and, unlike the three detail fields after it, is not assigned in the
     * static block.
     */
    private static final String detailTopShare = "detail_top_share";
    private static String detailBottomShare = "detail_bottom_share";
    private static String detailOpenComment = "detail_open_comment";
    private static String detailBottomSeeComment = "detail_bottom_see_comment";

    /**
     * As a blank static final, this field must be assigned exactly once during class
     * initialisation; the static block does that, and the class would not compile without that
     * assignment.
     */
    public final static ConfigAccessor accessors;

    /**
     * Gives instance-style access to the same values. Each method calls the AppConfig static
     * getter of the same name and returns exactly what that getter returns, aliases included.
     */
    public final static class ConfigAccessor {
        /**
         * Private, so code outside AppConfig cannot create an accessor and uses the shared
         * AppConfig.accessors instead.
         */
        private ConfigAccessor() {
        }

        /**
         * Goes through the static getter instead of reading the field directly. Any change to how
         * the static getter resolves its value is therefore picked up here without editing this
         * method.
         */
        public final String getWechatPackage() {
            return AppConfig.getWechatPackage();
        }

        public final String getQqPackage() {
            return AppConfig.getQqPackage();
        }

        public final String getTaobaoPackage() {
            return AppConfig.getTaobaoPackage();
        }

        public final String getAlipayPackage() {
            return AppConfig.getAlipayPackage();
        }

        public final String getAppSignKey() {
            return AppConfig.getAppSignKey();
        }

        public final String getVendorSignKey() {
            return AppConfig.getVendorSignKey();
        }

        public final String getVendorPrefix() {
            return AppConfig.getVendorPrefix();
        }

        public final String getVendorToken() {
            return AppConfig.getVendorToken();
        }

        public final String getSpGuideMoneyXrhb() {
            return AppConfig.getSpGuideMoneyXrhb();
        }

        public final String getSpGuideMoneyFxst() {
            return AppConfig.getSpGuideMoneyFxst();
        }

        public final String getSpGuideMoneyFxwz() {
            return AppConfig.getSpGuideMoneyFxwz();
        }

        public final String getAppReviewFlag() {
            return AppConfig.getAppReviewFlag();
        }

        /**
         * Returns the text sp_login_user_name, the literal name itself, not a user's name.
         */
        public final String getLoginUserName() {
            return AppConfig.getLoginUserName();
        }

        public final String getPhoneToken() {
            return AppConfig.getPhoneToken();
        }

        public final String getUmengShareId() {
            return AppConfig.getUmengShareId();
        }

        public final String getUsercodeKey() {
            return AppConfig.getUsercodeKey();
        }

        /**
         * Ends up reading vendorSignKey, so it returns the same text as getVendorSignKey.
         */
        public final String getHeaderName() {
            return AppConfig.getHeaderName();
        }

        /**
         * Ends up reading vendorToken, the same as getVendorToken and getAppToken.
         */
        public final String getHeaderValue() {
            return AppConfig.getHeaderValue();
        }

        /**
         * getCookieName reads vendorPrefix, so this returns the same text as getVendorPrefix.
         */
        public final String getCookieName() {
            return AppConfig.getCookieName();
        }

        /**
         * Reaches the final firstNumericId through getAppId.
         */
        public final String getAppId() {
            return AppConfig.getAppId();
        }

        /**
         * Another path to vendorToken, returning the same string as getHeaderValue.
         */
        public final String getAppToken() {
            return AppConfig.getAppToken();
        }

        public final String getLocalSharePackageKey() {
            return AppConfig.getLocalSharePackageKey();
        }

        public final String getSharePkgWxidKey() {
            return AppConfig.getSharePkgWxidKey();
        }

        public final String getSharePkgNameKey() {
            return AppConfig.getSharePkgNameKey();
        }

        public final String getQwzAppKey() {
            return AppConfig.getQwzAppKey();
        }

        public final String getBottomMenuDataVersion() {
            return AppConfig.getBottomMenuDataVersion();
        }

        public final String getFragmentUrl() {
            return AppConfig.getFragmentUrl();
        }

        public final String getQdUserSign() {
            return AppConfig.getQdUserSign();
        }

        public final String getQdUserSignUrl() {
            return AppConfig.getQdUserSignUrl();
        }

        public final String getUserTaskPicUrl() {
            return AppConfig.getUserTaskPicUrl();
        }

        public final String getUserTaskLinkUrl() {
            return AppConfig.getUserTaskLinkUrl();
        }

        public final String getOptType() {
            return AppConfig.getOptType();
        }

        public final String getLoginWx() {
            return AppConfig.getLoginWx();
        }

        public final String getLoginMb() {
            return AppConfig.getLoginMb();
        }

        public final String getArtType() {
            return AppConfig.getArtType();
        }

        public final String getAppInit() {
            return AppConfig.getAppInit();
        }

        public final String getArtList() {
            return AppConfig.getArtList();
        }

        public final String getVideoList() {
            return AppConfig.getVideoList();
        }

        public final String getArtTypeTop() {
            return AppConfig.getArtTypeTop();
        }

        public final String getInfMe() {
            return AppConfig.getInfMe();
        }

        public final String getInfShareSt() {
            return AppConfig.getInfShareSt();
        }

        public final String getHotWord() {
            return AppConfig.getHotWord();
        }

        public final String getArtSearchText() {
            return AppConfig.getArtSearchText();
        }

        public final String getInfArtComments() {
            return AppConfig.getInfArtComments();
        }

        public final String getAdTotal() {
            return AppConfig.getAdTotal();
        }

        public final String getStoreList() {
            return AppConfig.getStoreList();
        }

        public final String getNonessentialPara() {
            return AppConfig.getNonessentialPara();
        }

        public final String getMobilePara() {
            return AppConfig.getMobilePara();
        }

        public final String getOpenRedPacket() {
            return AppConfig.getOpenRedPacket();
        }

        public final String getHdhbBill() {
            return AppConfig.getHdhbBill();
        }

        public final String getAddZqCommentOne() {
            return AppConfig.getAddZqCommentOne();
        }

        public final String getAddZqCommentTwo() {
            return AppConfig.getAddZqCommentTwo();
        }

        public final String getZqCommentOneAll() {
            return AppConfig.getZqCommentOneAll();
        }

        public final String getZqCommentTwoAll() {
            return AppConfig.getZqCommentTwoAll();
        }

        public final String getZqCommentPraise() {
            return AppConfig.getZqCommentPraise();
        }

        public final String getZqArticleStore() {
            return AppConfig.getZqArticleStore();
        }

        public final String getTabHome() {
            return AppConfig.getTabHome();
        }

        public final String getTabVideo() {
            return AppConfig.getTabVideo();
        }

        public final String getTabShoutu() {
            return AppConfig.getTabShoutu();
        }

        public final String getTabMy() {
            return AppConfig.getTabMy();
        }

        public final String getHomeMoreType() {
            return AppConfig.getHomeMoreType();
        }

        public final String getVideoMoreType() {
            return AppConfig.getVideoMoreType();
        }

        public final String getListDownHome() {
            return AppConfig.getListDownHome();
        }

        public final String getListUpHome() {
            return AppConfig.getListUpHome();
        }

        public final String getListDownVideo() {
            return AppConfig.getListDownVideo();
        }

        public final String getListUpVideo() {
            return AppConfig.getListUpVideo();
        }

        public final String getHomeHuodong() {
            return AppConfig.getHomeHuodong();
        }

        public final String getHomeActivity() {
            return AppConfig.getHomeActivity();
        }

        public final String getHomeSosuo() {
            return AppConfig.getHomeSosuo();
        }

        /**
         * The space after the dot is ordinary Java whitespace, so this still calls the static
         * getDetailBottomShare.
         */
        public final String getDetailBottomShare() {
            return AppConfig. getDetailBottomShare();
        }

        public final String getDetailOpenComment() {
            return AppConfig.getDetailOpenComment();
        }

        public final String getDetailBottomSeeComment() {
            return AppConfig.getDetailBottomSeeComment();
        }
    }

    static {
        // The accessor is created before the fields below are reassigned. This order does not
        // change any result, because its methods read the fields only when they are called, after
        // class initialisation has finished.
        accessors = new AppConfig.ConfigAccessor();

        // Each line repeats the literal from the field's declaration. Because this block runs
        // after those initializers, editing only a declaration leaves the value here in force, so
        // any change must be made in this block too.
        AppConfig.wechatPackage = "com.tencent.mm";
        AppConfig.qqPackage = "com.tencent.mobileqq";
        AppConfig.taobaoPackage = "com.taobao.taobao";
        AppConfig.alipayPackage = "com.eg.android.AlipayGphone";
        AppConfig.appSignKey = "appsign";
        AppConfig.vendorSignKey = "xzwlsign";
        AppConfig.vendorPrefix = "xzwl";
        AppConfig.vendorToken = "TOKEN_PLACEHOLDER";
        AppConfig.spGuideMoneyXrhb = "sp_guide_money_xrhb";
        AppConfig.spGuideMoneyFxst = "sp_guide_money_fxst";
        AppConfig.spGuideMoneyFxwz = "sp_guide_money_fxwz";
        AppConfig.appReviewFlag = "sp_app_review_flag";
        AppConfig.loginUserName = "sp_login_user_name";
        AppConfig.phoneToken = "sp_phone_token";
        AppConfig.umengShareId = "sp_umeng_share_id";
        AppConfig.usercodeKey = "sp_usercode";
        AppConfig.localSharePackageKey = "sp_local_share_package_key";
        AppConfig.sharePkgWxidKey = "sp_share_pkg_wxid_key";
        AppConfig.sharePkgNameKey = "sp_share_pkg_name_key";
        AppConfig.qwzAppKey = "xz_qwz_appkey";
        AppConfig.bottomMenuDataVersion = "bottom_menu_data_version";
        AppConfig.fragmentUrl = "sp_fragment_url";
        AppConfig.qdUserSign = "sp_qd_user_sign";
        AppConfig.qdUserSignUrl = "sp_qd_user_sign_url";
        AppConfig.userTaskPicUrl = "sp_user_task_pic_url";
        AppConfig.userTaskLinkUrl = "sp_user_task_link_url";
        AppConfig.optType = "opttype";
        AppConfig.loginWx = "LOGIN_WX";
        AppConfig.loginMb = "LOGIN_MB";
        AppConfig.artType = "ART_TYPE";
        AppConfig.appInit = "APP_INIT";
        AppConfig.artList = "ART_LIST";
        AppConfig.videoList = "VIDEO_LIST";
        AppConfig.artTypeTop = "ART_TYPE_TOP";
        AppConfig.infMe = "INF_ME";
        AppConfig.infShareSt = "INF_SHARE_ST";
        AppConfig.hotWord = "HOT_WORD";
        AppConfig.artSearchText = "ART_SEARCHTEXT";
        AppConfig.infArtComments = "INF_ART_COMMENTS";
        AppConfig.adTotal = "AD_TOTAL";
        AppConfig.storeList = "STORE_LIST";
        AppConfig.nonessentialPara = "NONESSENTIAL_PARA";
        AppConfig.mobilePara = "MOBILE_PARA";
        AppConfig.openRedPacket = "OPEN_RED_PACKET";
        AppConfig.hdhbBill = "HDHB_BILL";
        AppConfig.addZqCommentOne = "addZqCommentOne";
        AppConfig.addZqCommentTwo = "addZqCommentTwo";
        AppConfig.zqCommentOneAll = "zqCommentOneAll";
        AppConfig.zqCommentTwoAll = "zqCommentTwoAll";
        AppConfig.zqCommentPraise = "zqCommentPraise";
        AppConfig.zqArticleStore = "zqArticleStore";
        AppConfig.tabHome = "tab_home";
        AppConfig.tabVideo = "tab_video";
        AppConfig.tabShoutu = "tab_shoutu";
        AppConfig.tabMy = "tab_my";
        AppConfig.homeMoreType = "home_more_type";
        AppConfig.videoMoreType = "video_more_type";
        AppConfig.listDownHome = "list_down_home";
        AppConfig.listUpHome = "list_up_home";
        AppConfig.listDownVideo = "list_down_video";
        AppConfig.listUpVideo = "list_up_video";
        AppConfig.homeHuodong = "home_huodnog";
        AppConfig.homeActivity = "home_activity";
        AppConfig.homeSosuo = "home_sosuo";
        AppConfig.detailBottomShare = "detail_bottom_share";
        AppConfig.detailOpenComment = "detail_open_comment";
        AppConfig.detailBottomSeeComment = "detail_bottom_see_comment";
    }

    /**
     * These static getters return the fields directly. They appear in a different order from the
     * field declarations, so look a getter up by name rather than by position.
     */
    public final static String getWechatPackage() {
        return AppConfig.wechatPackage;
    }

    public final static String getQqPackage() {
        return AppConfig.qqPackage;
    }

    public final static String getTaobaoPackage() {
        return AppConfig.taobaoPackage;
    }

    public final static String getAlipayPackage() {
        return AppConfig.alipayPackage;
    }

    public final static String getAppSignKey() {
        return AppConfig.appSignKey;
    }

    public final static String getVendorSignKey() {
        return AppConfig.vendorSignKey;
    }

    public final static String getVendorPrefix() {
        return AppConfig.vendorPrefix;
    }

    public final static String getVendorToken() {
        return AppConfig.vendorToken;
    }

    /**
     * The three guide-money getters differ only in their suffix: xrhb, fxst and fxwz give
     * sp_guide_money_xrhb, sp_guide_money_fxst and sp_guide_money_fxwz.
     */
    public final static String getSpGuideMoneyXrhb() {
        return AppConfig.spGuideMoneyXrhb;
    }

    public final static String getSpGuideMoneyFxst() {
        return AppConfig.spGuideMoneyFxst;
    }

    public final static String getSpGuideMoneyFxwz() {
        return AppConfig.spGuideMoneyFxwz;
    }

    public final static String getInfArtComments() {
        return AppConfig.infArtComments;
    }

    public final static String getAdTotal() {
        return AppConfig.adTotal;
    }

    public final static String getStoreList() {
        return AppConfig.storeList;
    }

    public final static String getNonessentialPara() {
        return AppConfig.nonessentialPara;
    }

    public final static String getMobilePara() {
        return AppConfig.mobilePara;
    }

    public final static String getOpenRedPacket() {
        return AppConfig.openRedPacket;
    }

    public final static String getHdhbBill() {
        return AppConfig.hdhbBill;
    }

    public final static String getAddZqCommentOne() {
        return AppConfig.addZqCommentOne;
    }

    public final static String getAddZqCommentTwo() {
        return AppConfig.addZqCommentTwo;
    }

    public final static String getZqCommentOneAll() {
        return AppConfig.zqCommentOneAll;
    }

    public final static String getZqCommentTwoAll() {
        return AppConfig.zqCommentTwoAll;
    }

    public final static String getZqCommentPraise() {
        return AppConfig.zqCommentPraise;
    }

    public final static String getZqArticleStore() {
        return AppConfig.zqArticleStore;
    }

    /**
     * The four tab getters return tab_home, tab_video, tab_shoutu and tab_my. These values are
     * distinct, so an equality test against one of them matches only that getter's text.
     */
    public final static String getTabHome() {
        return AppConfig.tabHome;
    }

    public final static String getTabVideo() {
        return AppConfig.tabVideo;
    }

    public final static String getTabShoutu() {
        return AppConfig.tabShoutu;
    }

    public final static String getTabMy() {
        return AppConfig.tabMy;
    }

    public final static String getHomeMoreType() {
        return AppConfig.homeMoreType;
    }

    public final static String getVideoMoreType() {
        return AppConfig.videoMoreType;
    }

    /**
     * The list getters pair a direction with a screen, down or up for home and for video, giving
     * four distinct values.
     */
    public final static String getListDownHome() {
        return AppConfig.listDownHome;
    }

    public final static String getListUpHome() {
        return AppConfig.listUpHome;
    }

    public final static String getListDownVideo() {
        return AppConfig.listDownVideo;
    }

    public final static String getListUpVideo() {
        return AppConfig.listUpVideo;
    }

    public final static String getHomeHuodong() {
        return AppConfig.homeHuodong;
    }

    public final static String getHomeActivity() {
        return AppConfig.homeActivity;
    }

    public final static String getHomeSosuo() {
        return AppConfig.homeSosuo;
    }

    public final static String getAppReviewFlag() {
        return AppConfig.appReviewFlag;
    }

    /**
     * Like every sp_ getter, this returns the literal sp_login_user_name and not a stored user
     * name.
     */
    public final static String getLoginUserName() {
        return AppConfig.loginUserName;
    }

    /**
     * Returns the literal sp_phone_token, not a token value.
     */
    public final static String getPhoneToken() {
        return AppConfig.phoneToken;
    }

    public final static String getUmengShareId() {
        return AppConfig.umengShareId;
    }

    public final static String getUsercodeKey() {
        return AppConfig.usercodeKey;
    }

    /**
     * Alias: the header name is the vendorSignKey text, so getVendorSignKey and getHeaderName
     * always change together.
     */
    public final static String getHeaderName() {
        return AppConfig.vendorSignKey;
    }

    /**
     * Alias of vendorToken, so getVendorToken, getHeaderValue and getAppToken all return the same
     * string.
     */
    public final static String getHeaderValue() {
        return AppConfig.vendorToken;
    }

    /**
     * Alias that returns vendorPrefix, the same text as getVendorPrefix.
     */
    public final static String getCookieName() {
        return AppConfig.vendorPrefix;
    }

    /**
     * firstNumericId is final and the static block never reassigns it, so this value comes only
     * from the field's declaration.
     */
    public final static String getAppId() {
        return AppConfig.firstNumericId;
    }

    /**
     * The third getter over vendorToken; it returns the same reference as getHeaderValue.
     */
    public final static String getAppToken() {
        return AppConfig.vendorToken;
    }

    public final static String getLocalSharePackageKey() {
        return AppConfig.localSharePackageKey;
    }

    public final static String getSharePkgWxidKey() {
        return AppConfig.sharePkgWxidKey;
    }

    public final static String getSharePkgNameKey() {
        return AppConfig.sharePkgNameKey;
    }

    public final static String getQwzAppKey() {
        return AppConfig.qwzAppKey;
    }

    public final static String getBottomMenuDataVersion() {
        return AppConfig.bottomMenuDataVersion;
    }

    public final static String getFragmentUrl() {
        return AppConfig.fragmentUrl;
    }

    public final static String getQdUserSign() {
        return AppConfig.qdUserSign;
    }

    public final static String getQdUserSignUrl() {
        return AppConfig.qdUserSignUrl;
    }

    public final static String getUserTaskPicUrl() {
        return AppConfig.userTaskPicUrl;
    }

    public final static String getUserTaskLinkUrl() {
        return AppConfig.userTaskLinkUrl;
    }

    public final static String getOptType() {
        return AppConfig.optType;
    }

    public final static String getLoginWx() {
        return AppConfig.loginWx;
    }

    public final static String getLoginMb() {
        return AppConfig.loginMb;
    }

    public final static String getArtType() {
        return AppConfig.artType;
    }

    public final static String getAppInit() {
        return AppConfig.appInit;
    }

    public final static String getArtList() {
        return AppConfig.artList;
    }

    public final static String getVideoList() {
        return AppConfig.videoList;
    }

    public final static String getArtTypeTop() {
        return AppConfig.artTypeTop;
    }

    public final static String getInfMe() {
        return AppConfig.infMe;
    }

    public final static String getInfShareSt() {
        return AppConfig.infShareSt;
    }

    public final static String getHotWord() {
        return AppConfig.hotWord;
    }

    public final static String getArtSearchText() {
        return AppConfig.artSearchText;
    }

    public final static String getDetailBottomShare() {
        return AppConfig.detailBottomShare;
    }

    public final static String getDetailOpenComment() {
        return AppConfig.detailOpenComment;
    }

    /**
     * Like every other getter, this does no copying and no computation. Strings are immutable, so
     * a caller cannot change the stored value through the result.
     */
    public final static String getDetailBottomSeeComment() {
        return AppConfig.detailBottomSeeComment;
    }
}
