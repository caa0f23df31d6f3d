/*
 * Downloads an image as a Bitmap with Glide, writes it as a JPEG under FileConfig.rootDir, then
 * offers it to any app through the system share chooser. run only starts the load, which is tied
 * to the activity; the save and the launch happen in the target's callbacks. The file name is
 * fixed and shared with the other two share tasks, so each share overwrites the last image.
 */
package com.jallalia.elephant.share;

import android.app.Activity;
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
 * 下载图片后通过系统选择框分享
 */

final class ShareImageChooserTask implements Runnable {

     /**
      * Used both as the Glide lifecycle owner and as the context that starts the chooser.
      */
     final Activity activity;
     final String imageUrl;

     ShareImageChooserTask(Activity activity, String imageUrl) {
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
                            // No separator is inserted between rootDir and the file name.
                            String filePath = FileConfig.rootDir + "shareImg.jpg";
                            Log.i("TAG", "filePath = " + filePath);
                            File shareImageFile = new File(filePath);
                            try (BufferedOutputStream bos
                                    = new BufferedOutputStream(new FileOutputStream(shareImageFile))) {

                                // Quality 100 is the highest JPEG setting; the try-with-resources
                                // closes the stream before the URI is built, so the file is
                                // complete when it is shared.
                                resource.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                bos.flush();
                            }

                            Uri uri = null;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri =  QWZFileProvider.getUriForFile(MyApplication.Companion.getAppContext(), "com.jallalia.elephant.fileprovider", shareImageFile);
                            } else {
                                uri = Uri.fromFile(shareImageFile);
                            }

                            Intent share_intent = new Intent(Intent.ACTION_SEND);

                            share_intent.setType("image/*");

                            share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                            activity.startActivity(Intent.createChooser(share_intent, "分享"));
                        } catch (Exception e) {
                            // A failure after the download is logged and shown with a toast.
                            e.printStackTrace();
                            DeviceUtils2.showToast("分享失败...");
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed download never reaches the save step; only this toast is shown.
                        super.onLoadFailed(errorDrawable);
                        DeviceUtils2.showToast("获取分享图片失败...");
                    }
                });
    }
}
