package com.jallalia.elephant.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.jallalia.elephant.R;

/**
 * 写评论/回复评论的输入框: 提示语为placeholder，点发送回调 sendComment(level, 内容) 后关闭
 */
public class CommentDialog extends DialogFragment {

    /**
     * level is returned unchanged, so the caller can tell a new comment from a reply.
     */
    public interface SendListener {
        void sendComment(int level, String content);
    }

    private int level;
    private String placeholder;
    private SendListener listener;

    /** 仅供系统重建Fragment使用 */
    public CommentDialog() {
    }

    /**
     * These values are held only in fields. The no-argument constructor leaves level at 0, with no
     * hint and no listener.
     */
    public CommentDialog(int level, String placeholder, SendListener listener) {
        this.level = level;
        this.placeholder = placeholder;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        final EditText input = view.findViewById(R.id.dialog_comment_input);
        input.setHint(placeholder);
        // Focus is requested so that the keyboard, forced visible in onStart, types into this
        // field.
        input.requestFocus();
        view.findViewById(R.id.dialog_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, even when empty, and the dialog closes whether or
                // not a listener is set.
                if (listener != null)
                    listener.sendComment(level, input.getText().toString());
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 贴底显示，弹出键盘
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
