package com.jallalia.elephant.widget;

import android.support.v4.content.FileProvider;

/**
 * 分享图片用的FileProvider (authority: com.jallalia.elephant.fileprovider)
 */
public class QWZFileProvider extends FileProvider {
}
