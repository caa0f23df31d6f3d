/*
 * Stand-in for SpringView (com.liaoinstan.springview.widget.SpringView), written from the callers:
 * a container around one list that shows its header and calls OnFreshListener.onRefresh() when the
 * list is pulled down at its top, shows its footer and calls onLoadmore() when it is pulled up at its
 * end (as the Give allows), starts a refresh on callFresh() and ends one on onFinishFreshAndLoad().
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: gives the view shown while pulling and while busy. */
    public interface DragHander {
        View getView(ViewGroup parent);
    }

    /** Which edges react to a pull. */
    public enum Give { BOTH, BOTTOM }

    /** How the content moves with the pull: it follows the finger. */
    public enum Type { FOLLOW }

    private final int touchSlop;
    private final int edgeHeight;
    private OnFreshListener listener;
    private Give give = Give.BOTH;
    private Type type = Type.FOLLOW;
    private View headerView;
    private View footerView;
    private float downY;
    private float offset;
    private boolean dragging;
    private boolean pullDown;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setGive(Give give) {
        this.give = give;
    }

    public void setType(Type type) {
        // The type is only stored: in this stub the content always follows the pull, whereas
        // SpringView moves it according to the type.
        this.type = type;
    }

    public void setHeader(DragHander header) {
        headerView = addEdge(header, Gravity.TOP);
    }

    public void setFooter(DragHander footer) {
        footerView = addEdge(footer, Gravity.BOTTOM);
    }

    private View addEdge(DragHander hander, int gravity) {
        View view = hander.getView(this);
        view.setVisibility(INVISIBLE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, edgeHeight, gravity));
        return view;
    }

    /** Starts a refresh as if the list had been pulled down and let go. */
    public void callFresh() {
        if (busy) return;
        offset = edgeHeight;
        move();
        busy = true;
        if (listener != null) listener.onRefresh();
    }

    /** Ends the refresh or load-more in progress and puts the list back. */
    public void onFinishFreshAndLoad() {
        busy = false;
        offset = 0;
        move();
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!busy && dy > touchSlop && give == Give.BOTH && !content().canScrollVertically(-1)
                        || !busy && dy < -touchSlop && !content().canScrollVertically(1)) {
                    dragging = true;
                    pullDown = dy > 0;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                // A pull stays on the edge it started from.
                offset = pullDown ? Math.max(dy, 0) : Math.min(dy, 0);
                move();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (Math.abs(offset) >= edgeHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    offset = pullDown ? edgeHeight : -edgeHeight;
                    move();
                    busy = true;
                    if (listener != null) {
                        if (pullDown) listener.onRefresh();
                        else listener.onLoadmore();
                    }
                } else {
                    offset = 0;
                    move();
                }
                break;
        }
        return true;
    }

    private void move() {
        content().setTranslationY(offset);
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(offset - edgeHeight);
        }
        if (footerView != null) {
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footerView.setTranslationY(offset + edgeHeight);
        }
    }
}
