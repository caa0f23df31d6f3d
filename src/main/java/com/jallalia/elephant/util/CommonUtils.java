package com.jallalia.elephant.util;

import android.content.ClipboardManager;
import android.content.Context;

import com.jallalia.elephant.base.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {

    public static String getOpenId() {
        return SpUtils.getString(MyApplication.Companion.getAppContext(), AppConfig.accessors.getLoginUserName(), "");
    }

    /**
     * 返回传入的字符串是否包含列表中的某个字符串
     */
    public static boolean containsAny(String content, List<String> contentArray){
        if(contentArray != null && contentArray.size() > 0){
            for(String s : contentArray){
                if(content.contains(s)){
                    return true;
                }
            }
        }
        return false;
    }

     /**
     * 返回是否开启了登录
     */
    public static boolean isAutoLoginEnabled(){
        return SpUtils.getInt(MyApplication.Companion.getAppContext(), AppConfig.accessors.getAppReviewFlag(), 0) == 1;
    }

     /**
     * 进行解码，失败时返回空串
     */
    public static String urlDecode(String ss){
        String s = "";
        try {
            s = URLDecoder.decode(ss, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 解析 key=value&key=value 形式的参数
     */
    public static Map<String, String> parseQueryParams(final String source) {
        Map<String, String> result = new HashMap<>(0);

        if(CommonUtils.isBlank(source))return result;

        String[] query = source.split("&");

        for(int i = 0; i < query.length; i++){
            String[] temp = query[i].split("=");
            if(temp.length == 2){
                result.put(temp[0], temp[1]);
            }
        }
        return result;
    }

    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(String text, Context context) {
        try {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    android.content.ClipData clip = android.content.ClipData.newPlainText("data", text);
                    clipboard.setPrimaryClip(clip);
                }
            } else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    clipboard.setText(text);
                }
            }
        } catch (Exception ignored) {
        }
    }

     /**
     * 进行编码，失败时返回空串
     */
    public static String urlEncode(String ss){
        String s = "";
        try {
            s = URLEncoder.encode(ss, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s;
    }



    /**是否为空*/
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 字符串是否为 null、空串或只含空白字符
     */
    public static boolean isBlank(CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatTimeAgo(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long time = date.getTime() / 1000;
        LogUtil2.debug("TAG", "time = " + time);
        Date nowDate = new Date();
        long now = nowDate.getTime() / 1000;
        LogUtil2.debug("TAG", "now = " + now);
        long ago = now - time;
        LogUtil2.debug("TAG", "ago = " + ago);
        if(ago <= 60){
            return "刚刚";
        } else if(ago <= 60*60){
            return ago/60 + "分钟前";
        } else if(ago <= 60*60*24){
           return ago/3600 + "小时" + (ago%3600/60) + "分钟前";
        } else {
            return ago/(60*60*24) + "天前";
        }
    }

    public static String getClipboardText(Context context){
        String clipboardText = "";
        try{
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clipData = null;
            if (null != cm) {
                clipData = cm.getPrimaryClip();
                if(cm.hasPrimaryClip()){
                    clipboardText = clipData.getItemCount() > 0 ? clipData.getItemAt(0).getText() != null ? clipData.getItemAt(0).getText().toString() : "" : "";
                }
            }
        }catch(Exception e){

        }
        return clipboardText;
    }

}
