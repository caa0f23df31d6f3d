package com.jallalia.elephant.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jallalia.elephant.R;
import com.jallalia.elephant.adapter.ShareAdapter;
import com.jallalia.elephant.bean.ShareItem;
import com.jallalia.elephant.listener.ItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部分享面板: 参数 shareText 为标题，share_qq_flag 为 "1" 时多一个QQ
 * 点击分享目标回调 onShareTargetClick(view, 目标) 后关闭
 */
public class ShareBottomDialog extends DialogFragment {

    /**
     * shareTarget is the item tag: "weixin", "weixintmline" or "qq". These are the values
     * MobileJsBridge.share switches on.
     */
    public interface OnShareBoardClickListener {
        void onShareTargetClick(View view, String shareTarget);
    }

    private OnShareBoardClickListener listener;

    public void setOnShareBoardClickListener(OnShareBoardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_bottom, container, false);
        // Arguments must be set; shareText becomes the panel title.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.dialog_share_title)).setText(args.getString("shareText"));

        final List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(R.drawable.ico_mine_center_share_wx, getString(R.string.widget_share_weixin), "weixin"));
        items.add(new ShareItem(R.drawable.ico_mine_center_share_pyq, getString(R.string.widget_share_timeline), "weixintmline"));
        // Only the exact string "1" adds QQ. A missing flag defaults to "0".
        if ("1".equals(args.getString("share_qq_flag", "0")))
            items.add(new ShareItem(R.drawable.ico_mine_center_share_qq, getString(R.string.widget_share_qq), "qq"));

        RecyclerView list = view.findViewById(R.id.dialog_share_list);
        // There is one column per item, so all targets sit in a single row of two or three.
        list.setLayoutManager(new GridLayoutManager(getContext(), items.size()));
        ShareAdapter adapter = new ShareAdapter(getContext(), items);
        // The adapter reports selection through ItemLongClickListener. position indexes items in
        // the fixed order built above.
        adapter.setListener(new ItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                // The listener is optional, and the panel closes either way.
                if (listener != null)
                    listener.onShareTargetClick(v, items.get(position).getTag());
                dismiss();
            }
        });
        list.setAdapter(adapter);

        view.findViewById(R.id.dialog_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 贴底，占满宽度
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
