package com.jallalia.elephant.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.jallalia.elephant.R;

/**
 * 不感兴趣的原因选择弹窗: 在锚点下方显示，靠近屏幕底部时显示在上方
 * 点提交回调 onClick(选中的原因，逗号分隔) 后关闭
 */
public class FitPopupUtil {

    public interface OnCommitClickListener {
        void onClick(String reason);
    }

    /**
     * This order sets the order in which reasons appear in the committed string.
     */
    private static final int[] REASON_IDS = {R.id.popup_unlike_reason_1, R.id.popup_unlike_reason_2,
            R.id.popup_unlike_reason_3, R.id.popup_unlike_reason_4};

    private final Activity activity;
    private OnCommitClickListener listener;

    public FitPopupUtil(Activity activity) {
        this.activity = activity;
    }

    public void setOnClickListener(OnCommitClickListener listener) {
        this.listener = listener;
    }

    public void showPopup(View anchor) {
        final View content = LayoutInflater.from(activity).inflate(R.layout.popup_unlike_reason, null);
        // The popup is focusable, with a transparent background and outside touch enabled, so a
        // tap outside it or Back closes it.
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        content.findViewById(R.id.popup_unlike_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels of checked boxes are joined with commas, for example "a,c". With nothing
                // checked, an empty string is still delivered.
                StringBuilder reasons = new StringBuilder();
                for (int id : REASON_IDS) {
                    CheckBox box = content.findViewById(id);
                    if (box.isChecked()) {
                        if (reasons.length() > 0)
                            reasons.append(",");
                        reasons.append(box.getText());
                    }
                }
                if (listener != null)
                    listener.onClick(reasons.toString());
                popupWindow.dismiss();
            }
        });

        // The content is measured first so its height is known for the check against the screen
        // bottom.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // With Gravity.RIGHT, x is the distance from the screen's right edge, so the popup's right
        // edge lines up with the anchor's.
        int x = screenWidth - location[0] - anchor.getWidth();
        int y = location[1] + anchor.getHeight();
        // If the popup would run past the screen bottom, its bottom is placed at the anchor's top.
        // Example: screen 1920, anchor top 1800, anchor height 60, popup 400. Then 1860+400>1920,
        // so y=1400.
        if (y + content.getMeasuredHeight() > screenHeight)
            y = location[1] - content.getMeasuredHeight();
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, x, y);
    }
}
