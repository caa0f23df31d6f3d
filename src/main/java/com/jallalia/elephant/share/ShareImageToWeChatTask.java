/*
 * Downloads an image with Glide, saves it as a JPEG under FileConfig.rootDir and sends it to one
 * WeChat activity named by an explicit component. run starts the load, and the file write and
 * activity launch happen in onResourceReady; a failed download only shows a toast. It writes to
 * the same shareImg.jpg path as the other share tasks, so each share overwrites the file left by
 * the one before.
 */
package com.jallalia.elephant.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalia.elephant.base.MyApplication;
import com.jallalia.elephant.util.DeviceUtils2;
import com.jallalia.elephant.util.FileConfig;
import com.jallalia.elephant.widget.QWZFileProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 下载图片后分享给微信好友
 */

final class ShareImageToWeChatTask implements Runnable {

     final Activity activity;
     final String imageUrl;

     /**
      * Only stores its arguments; nothing happens until run, which ShareUtil posts to the main
      * thread.
      */
     ShareImageToWeChatTask(Activity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void run() {
        Glide.with(this.activity)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            String filePath = FileConfig.rootDir + "shareImg.jpg";
                            Log.i("TAG", "filePath = " + filePath);
                            File shareImageFile = new File(filePath);
                            try (BufferedOutputStream bos
                                    = new BufferedOutputStream(new FileOutputStream(shareImageFile))) {

                                // Quality 100 is the highest JPEG setting; the stream is flushed
                                // and closed before the file is shared, so the receiver never sees
                                // a half-written image.
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                bos.flush();
                            }

                            Uri uri = null;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri =  QWZFileProvider.getUriForFile(MyApplication.Companion.getAppContext(), "com.jallalia.elephant.fileprovider", shareImageFile);
                            } else {
                                uri = Uri.fromFile(shareImageFile);
                            }

                            Intent share_intent = new Intent();

                            share_intent.setType("image/*");

                            // Naming the package and activity class sends the image to that one
                            // screen with no chooser, so the user never picks a target app.
                            ComponentName cop = new ComponentName("com.tencent.mm",
                                    "com.tencent.mm.ui.tools.ShareImgUI");
                            share_intent.setComponent(cop);
                            share_intent.setAction(Intent.ACTION_SEND);
                            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                            activity.startActivity(share_intent);
                        } catch (Exception e) {
                            // Any failure here, such as WeChat missing, is logged and shown with a
                            // toast.
                            e.printStackTrace();
                            DeviceUtils2.showToast("分享失败...");
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Runs when Glide cannot load the URL, so no file is written and only this
                        // toast appears.
                        super.onLoadFailed(errorDrawable);
                        DeviceUtils2.showToast("获取分享图片失败...");
                    }
                });
    }
}
