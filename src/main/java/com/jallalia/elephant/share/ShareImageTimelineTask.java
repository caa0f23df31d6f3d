/*
 * Downloads an image with Glide, saves it as a JPEG under FileConfig.rootDir and sends it straight
 * to one WeChat activity, with shareContent attached as an extra. run starts the load, and the
 * save and launch happen in onResourceReady; a failed download only shows a toast. It writes to
 * the same shareImg.jpg path as the other share tasks, so a later share overwrites the file.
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
 * 下载图片后分享到微信朋友圈
 */

final class ShareImageTimelineTask implements Runnable {

     final Activity activity;

     final String imageUrl;

     /**
      * Passed on unchanged as an extra; nothing here checks its length or content.
      */
     final String shareContent;

     ShareImageTimelineTask(Activity activity, String imageUrl, String shareContent) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.shareContent = shareContent;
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

                                // Quality 100 is the highest JPEG setting, and closing the stream
                                // first means the whole file is on disk before the URI is made.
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
                            // An explicit package and class send the intent to this one activity
                            // and skip any chooser.
                            ComponentName cop = new ComponentName("com.tencent.mm",
                                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                            share_intent.setComponent(cop);

                            share_intent.setAction(Intent.ACTION_SEND);
                            share_intent.setType("image/*");
                            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the
                            // content URI; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                            // setFlags replaces any earlier flags rather than adding to them.
                            share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);


                            // The key is sent exactly as written; both extras must be on the
                            // intent before startActivity, since the receiver reads them at
                            // launch.
                            share_intent.putExtra("Kdescription", shareContent);
                            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                            activity.startActivity(share_intent);
                        } catch (Exception e) {
                            // Errors after the download, including WeChat being absent, are logged
                            // and shown with a toast.
                            e.printStackTrace();
                            DeviceUtils2.showToast("分享失败...");
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DeviceUtils2.showToast("获取分享图片失败...");

                    }
                });
    }
}
