package com.jallalia.elephant.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jallalia.elephant.R;

/**
 * 右侧带清除图标的输入框，点击图标清空内容并回调
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Called only after a tap on the clear icon has emptied the field, not on every text change.
     */
    public interface OnRightDrawavleClickListener {
        void onDeleteInputTextClick();
    }

    private Drawable clearDrawable;
    private OnRightDrawavleClickListener listener;

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText look; a default style of 0 would lose
        // it.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in XML becomes the clear icon; the bundled icon is used only when
        // none is set.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null)
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.widget_clear_edit_icon);
        // Bounds are required because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws nothing without them.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Text that is already present shows the icon from the start.
        setClearIconVisible(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnRightDrawavleClickListener(OnRightDrawavleClickListener listener) {
        this.listener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot is toggled.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起的位置落在右侧图标上，就清空输入
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // The hit zone is the icon's width inside the right padding, at any height. Only the
            // up event is checked.
            setText("");
            if (listener != null)
                listener.onDeleteInputTextClick();
            // Consuming the up event stops it from also acting as an ordinary tap on the text.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
