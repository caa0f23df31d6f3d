/*
 * Part of the NewbieGuide stand-in (com.app.hubert.guide.core): the view of one guide page. It shades
 * the screen with the page's colour, leaves the highlighted views clear, places each highlight's guide
 * layout above or below it, and handles taps.
 */
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Controller controller;
    private final Paint clearPaint = new Paint();
    private final List<RectF> rects = new ArrayList<>();
    private final List<View> guides = new ArrayList<>();

    GuideLayout(Context context, GuidePage page, Controller controller) {
        super(context);
        this.page = page;
        this.controller = controller;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setClickable(true);
        for (HighlightOptions options : page.options) {
            View guide = null;
            if (options.relativeGuide != null) {
                guide = LayoutInflater.from(context).inflate(options.relativeGuide.layout, this, false);
                addView(guide);
            }
            guides.add(guide);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        rects.clear();
        int[] origin = new int[2];
        getLocationInWindow(origin);
        for (int i = 0; i < page.highlights.size(); i++) {
            View view = page.highlights.get(i);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            RectF rect = new RectF(at[0] - origin[0], at[1] - origin[1],
                    at[0] - origin[0] + view.getWidth(), at[1] - origin[1] + view.getHeight());
            rects.add(rect);
            View guide = guides.get(i);
            if (guide != null) {
                RelativeGuide relative = page.options.get(i).relativeGuide;
                // Any gravity other than TOP puts the guide below the view in this stub, whereas
                // NewbieGuide's RelativeGuide also places it to the left or right.
                int guideTop = relative.gravity == Gravity.TOP
                        ? (int) rect.top - relative.padding - guide.getMeasuredHeight()
                        : (int) rect.bottom + relative.padding;
                guide.layout(guide.getLeft(), guideTop, guide.getRight(), guideTop + guide.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(page.backgroundColor);
        for (RectF rect : rects) {
            // Only rectangles are cleared in this stub; NewbieGuide also cuts circle, oval and
            // rounded-rectangle highlights.
            canvas.drawRect(rect, clearPaint);
        }
        canvas.restoreToCount(layer);
    }

    /** A tap on a highlight with a listener goes to that listener; any other tap removes the page if it may. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < rects.size(); i++) {
                View.OnClickListener listener = page.options.get(i).onClickListener;
                if (listener != null && rects.get(i).contains(event.getX(), event.getY())) {
                    listener.onClick(page.highlights.get(i));
                    return true;
                }
            }
            if (page.everywhereCancelable) controller.remove();
        }
        return true;
    }
}
