package com.jallalia.elephant.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 交给系统 DownloadManager 下载
 */

public class DownloadHelper {
    private final Activity activity;

    public DownloadHelper(Activity activity) {
        this.activity = activity;
    }

    public void download(String url, String fileName) {
        // The file is saved under fileName in the public Downloads folder, and the system
        // notification uses the same name as its title.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the system does the transfer, so this method never waits for
        // or reports the result.
        manager.enqueue(request);
    }
}
