package com.jallalia.elephant.util;

import com.jallalia.elephant.base.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 文件目录与读取
 */

public class FileConfig {
    /** 应用自己的文件目录，以分隔符结尾 */
    public static String rootDir = MyApplication.Companion.getAppContext().getFilesDir().getAbsolutePath() + File.separator;

    /**
     * 读取文本文件，读取失败时返回空串
     */
    public static String readFile(String path) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, including the last one, so a file holding
                // "a" and "b" reads back as "a\nb\n".
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            // A missing file or any read error gives the same empty string as an empty file.
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }
}
