package com.jallalia.elephant.widget.remote;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * 计费计时圆环: 每秒加1，画出 cur/max 的进度，到 max 时停下并回调 onTimerOver(cur, true)
 */
public class CustomJifeiView extends View {

    public interface IOnTimerOverListener {
        void onTimerOver(int nValue, boolean bOver);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * Ticks run on the main looper, so start, stop and the listener all belong on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int maxTimerValue;
    private int curTimerValue;
    private boolean running;
    private IOnTimerOverListener listener;

    /**
     * The first tick fires after the start delay, then one every 1000 ms, adding 1 before the
     * check. With cur 0 and max 3, ticks come at the delay, +1s and +2s. The third reports (3,
     * true).
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            curTimerValue++;
            invalidate();
            // When max is 0 or less, or cur is already at max, the first tick ends the timer.
            if (curTimerValue >= maxTimerValue) {
                running = false;
                // running is cleared before the callback runs, so isRunning() is already false
                // inside it.
                if (listener != null)
                    listener.onTimerOver(curTimerValue, true);
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CustomJifeiView(Context context) {
        this(context, null);
    }

    public CustomJifeiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(Color.parseColor("#D95955"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTimerOverListener(IOnTimerOverListener listener) {
        this.listener = listener;
    }

    public int getMaxTimerValue() {
        return maxTimerValue;
    }

    public void setMaxTimerValue(int maxTimerValue) {
        this.maxTimerValue = maxTimerValue;
        invalidate();
    }

    public int getCurTimerValue() {
        return curTimerValue;
    }

    public void setCurTimerValue(int curTimerValue) {
        this.curTimerValue = curTimerValue;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    /** delayMs 后开始每秒计时，已在计时则不动 */
    public void start(long delayMs) {
        // A second start while running keeps the first schedule and ignores the new delay.
        if (running)
            return;
        running = true;
        handler.postDelayed(tick, delayMs);
    }

    /** 停止计时，保留当前值 */
    public void stop() {
        // The pending tick is removed but curTimerValue is kept, so a later start resumes from it.
        handler.removeCallbacks(tick);
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here means no tick fires for a detached view. Reattaching does not restart the
        // timer.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is inset by half the stroke width so its outer edge stays inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        ringRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(ringRect, trackPaint);
        // The fraction is capped at 1, and is 0 when max is 0 or less, which avoids dividing by
        // zero. For example, 15/30 draws a 180° arc.
        float fraction = maxTimerValue > 0 ? Math.min(1f, (float) curTimerValue / maxTimerValue) : 0f;
        // -90 starts the arc at 12 o'clock, and it sweeps clockwise.
        canvas.drawArc(ringRect, -90, 360 * fraction, false, progressPaint);
        // Shifting by half of descent+ascent centres the text vertically in the ring.
        canvas.drawText(curTimerValue + "/" + maxTimerValue, getWidth() / 2f,
                getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
