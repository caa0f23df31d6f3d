package com.jallalia.elephant.widget.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * 计费计时区: 计时圆环 (CustomJifeiView) 加提示文字
 * 完成单次计费 (setFinishJfStatus(true)) 后不再开始计时
 */
public class CustomJfLayout extends LinearLayout {

    private final CustomJifeiView jifeiView;
    private final TextView toastTextView;

    /**
     * jfTimerType, times and searchPage are only stored here for callers; this class never acts on
     * them.
     */
    private int jfTimerType;
    private int times;
    private String showToastText;
    private boolean finishJfStatus;
    /**
     * Once true, jfFinishFlag is never cleared, even by setFinishJfStatus(false).
     */
    private boolean jfFinishFlag;
    private boolean searchPage;

    public CustomJfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_jf_timer, this, true);
        jifeiView = findViewById(R.id.layout_jf_timer_ring);
        toastTextView = findViewById(R.id.layout_jf_timer_text);
    }

    public int getJfTimerType() {
        return jfTimerType;
    }

    public void setJfTimerType(int jfTimerType) {
        this.jfTimerType = jfTimerType;
    }

    /**
     * The max and current values live in the ring view, not in this layout.
     */
    public int getMaxTimerValue() {
        return jifeiView.getMaxTimerValue();
    }

    public void setMaxTimerValue(int maxTimerValue) {
        jifeiView.setMaxTimerValue(maxTimerValue);
    }

    public int getCurTimerValue() {
        return jifeiView.getCurTimerValue();
    }

    public void setCurTimerValue(int curTimerValue) {
        jifeiView.setCurTimerValue(curTimerValue);
    }

    public String getShowToastText() {
        return showToastText;
    }

    public void setShowToastText(String showToastText) {
        this.showToastText = showToastText;
        toastTextView.setText(showToastText);
    }

    public void setOnTimerOverListener(CustomJifeiView.IOnTimerOverListener listener) {
        jifeiView.setOnTimerOverListener(listener);
    }

    public boolean getFinishJfStatus() {
        return finishJfStatus;
    }

    /** 标记单次计费已完成: 停止计时，之后不再开始 */
    public void setFinishJfStatus(boolean finishJfStatus) {
        this.finishJfStatus = finishJfStatus;
        // Passing false only updates finishJfStatus. It neither clears the latch nor restarts the
        // timer.
        if (finishJfStatus) {
            jfFinishFlag = true;
            jifeiView.stop();
        }
    }

    public boolean getJfFinishFlag() {
        return jfFinishFlag;
    }

    public boolean isJfIng() {
        return jifeiView.isRunning();
    }

    public boolean isSearchPage() {
        return searchPage;
    }

    public void setSearchPage(boolean searchPage) {
        this.searchPage = searchPage;
    }

    /** delayMs 后开始计时；times 为触摸次数 */
    public void onStartDelayedTimerHandler(long delayMs, int times) {
        // times is recorded even when the start request is then ignored.
        this.times = times;
        // After a finished charge, start requests are ignored, but stop still works.
        if (jfFinishFlag)
            return;
        // This does nothing while the ring is already running.
        jifeiView.start(delayMs);
    }

    public void onStopTimerHandler() {
        jifeiView.stop();
    }
}
