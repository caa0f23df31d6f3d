package com.jallalia.elephant.util;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jallalia.elephant.activity.web.DoWebViewActivity;
import com.jallalia.elephant.activity.web.WebDetailActivity;
import com.jallalia.elephant.base.BaseActivity;
import com.jallalia.elephant.bean.MarkerBean;
import com.jallalia.elephant.bean.ShareContent;
import com.jallalia.elephant.event.ShareGuideEvent;
import com.jallalia.elephant.share.ShareUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页与原生的桥 (JS中的名字为 "mobile")，也供原生直接调用分享
 * 网页的调用在JavaBridge线程上到达，都转到UI线程执行
 */
public class MobileJsBridge {

    private final Context context;
    private final BaseActivity activity;
    /** false: 挂在WebView上; true: 原生直接调用 */
    private final Boolean isNative;

    public MobileJsBridge(Context context, BaseActivity activity, Boolean isNative) {
        this.context = context;
        this.activity = activity;
        this.isNative = isNative;
    }

    /**
     * 按分享目标分享: weixin 微信好友, weixintmline 朋友圈, 其他(qq...) 系统分享
     */
    public void share(String title, String text, String pic, String url, String wxurl, String type) {
        // An empty or null wxurl falls back to url. Only the two WeChat targets use this link.
        String wxLink = (wxurl == null || "".equals(wxurl)) ? url : wxurl;
        // Without text, content is just the title. Otherwise the title and the text go on separate
        // lines.
        String content = (text == null || "".equals(text)) ? title : title + "\n" + text;
        if ("weixin".equals(type)) {
            ShareUtil.INSTANCE.shareTextToWeChat(activity, content + "\n" + wxLink);
        } else if ("weixintmline".equals(type)) {
            ShareUtil.INSTANCE.shareImageToTimeline(activity, pic, content + "\n" + wxLink);
        } else {
            // Any other type, including "qq" and null, opens the system chooser with the plain
            // url.
            ShareUtil.INSTANCE.shareTextWithChooser(activity, content + "\n" + url);
        }
    }

    /** 分享图片到微信好友 */
    public void shareImageWX(String url) {
        ShareUtil.INSTANCE.shareImageToWeChat(activity, url);
    }

    /** 网页对 initAndroidShareParmFunc 的应答: 分享参数 (ShareContent的json) */
    @JavascriptInterface
    public void shareParams(final String json) {
        // Parsing happens on the UI thread too, after the JavaBridge call has already returned to
        // the page.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareContent content = new Gson().fromJson(json, ShareContent.class);
                share(content.getTitle(), content.getText(), content.getImage(), content.getUrl(),
                        content.getWxurl(), content.getShareTarget());
            }
        });
    }

    /** 回复一级评论 */
    @JavascriptInterface
    public void replyToComment(final String commentId, final String replyName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies only take effect when the host is WebDetailActivity. Other hosts drop
                // the call.
                if (activity instanceof WebDetailActivity)
                    ((WebDetailActivity) activity).replyToComment(commentId, replyName);
            }
        });
    }

    /** 显示奖励弹窗 */
    @JavascriptInterface
    public void showReward(final String rewardText) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hosts other than these two ignore the reward.
                if (activity instanceof WebDetailActivity)
                    ((WebDetailActivity) activity).showReward(rewardText);
                else if (activity instanceof DoWebViewActivity)
                    ((DoWebViewActivity) activity).showReward(rewardText);
            }
        });
    }

    /** 签到成功 */
    @JavascriptInterface
    public void userSign() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sign-in is announced as an empty MarkerBean on the default EventBus. The page
                // sends no data with it.
                EventBus.getDefault().post(new MarkerBean());
            }
        });
    }

    /** 显示文章分享引导 */
    @JavascriptInterface
    public void showArticleShareGuide(final String type) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // type is passed through unchanged to ShareGuideEvent subscribers.
                EventBus.getDefault().post(new ShareGuideEvent(type));
            }
        });
    }
}
