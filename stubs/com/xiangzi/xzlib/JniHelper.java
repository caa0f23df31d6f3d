// Stand-in for com.xiangzi.xzlib.JniHelper (the maker's native library, not to be had):
// getUserToken gives the user's task key, derived from the stored open id by userToken(String),
// which the task stand-in server calls to derive the same key.
package com.xiangzi.xzlib;

import android.content.Context;

import com.jallalia.elephant.util.AppConfig;
import com.jallalia.elephant.util.SpUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class JniHelper {

    public String getUserToken(Context context) {
        return userToken(SpUtils.getString(context, AppConfig.accessors.getLoginUserName(), ""));
    }

    /** The task key of an open id: SHA-256 of it as 64 hex characters (TripleDesCipher needs 24 or more). */
    public static String userToken(String openId) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("xzlib-user-token:" + openId).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
