/*
 * Offers share actions on the single INSTANCE: text straight to WeChat, text or an image through
 * the system chooser, and an image to WeChat friends or the timeline. Text shares build and start
 * an Intent at once. Image shares post one of the three share tasks to the main looper's Handler,
 * and that task then downloads the image and starts the target. Each method first throws on a null
 * argument through the Intrinsics checks.
 */
package com.jallalia.elephant.share;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jallalia.elephant.util.DeviceUtils2;

/**
 * 分享工具类
 */

public final class ShareUtil {

    /**
     * With the constructor private, this is the only instance, and callers reach every method
     * through ShareUtil.INSTANCE.
     */
    public static final ShareUtil INSTANCE = new ShareUtil();

    private ShareUtil() {
    }

    /**
     * 分享纯文本到微信
     * @param shareText
     */
    public final void shareTextToWeChat(Activity activity,  String shareText) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(shareText, "shareText");


            try {
                Intent share_intent = new Intent(Intent.ACTION_SEND);

                share_intent.setType("text/plain");

                // Points at the same WeChat activity that the image share uses, here with a
                // text/plain type and the text in EXTRA_TEXT.
                ComponentName cop = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI");
                share_intent.setComponent(cop);
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_TEXT, shareText);
                activity.startActivity(share_intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as no activity matching the explicit component, ends in this
                // toast.
                DeviceUtils2.showToast("找不到微信，请先下载");
            }

    }

    /**
     * 分享纯文本
     * @param activity
     * @param shareText
     */
    public final void shareTextWithChooser(Activity activity, String shareText) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(shareText, "shareText");
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            Intent chooserIntent = Intent.createChooser(intent, "分享");
            activity.startActivity(chooserIntent);
        } catch (Exception e) {
            // Failures here are only logged; unlike the other methods, no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * 分享图片
     * @param activity
     * @param imageUrl
     */
    public final void shareImageByChooser(final Activity activity, String imageUrl) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");

        try {
            // Posting lets the caller be on any thread, because the task and its Glide load run
            // later on the main looper. This catch covers only creating and posting the task;
            // failures inside the task show the task's own toasts.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ShareImageChooserTask(activity, imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils2.showToast("获取分享资源失败...msg:[" + e.getMessage() + "]");
        }
    }

    /**
     * 分享好友
     * @param activity
     * @param imageUrl
     */
    public final void shareImageToWeChat(final Activity activity, String imageUrl) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");

        try {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Same pattern as the chooser share: the task runs later on the main thread, so this
            // method returns before the image is downloaded.
            mainHandler.post(new ShareImageToWeChatTask(activity, imageUrl));
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils2.showToast("获取分享资源失败...msg:[" + e.getMessage() + "]");

        }
    }

    /**
     * 分享朋友圈
     * @param activity
     * @param imageUrl
     * @param shareContent
     */
    public final void shareImageToTimeline(final Activity activity, String imageUrl, String shareContent) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(imageUrl, "imageUrl");
        Intrinsics.checkParameterIsNotNull(shareContent, "shareContent");
        try {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // shareContent goes to the task, which attaches it to the intent sent to WeChat.
            mainHandler.post(new ShareImageTimelineTask(activity, imageUrl, shareContent));
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils2.showToast("获取分享资源失败...msg:[" + e.getMessage() + "]");
        }
    }
}
