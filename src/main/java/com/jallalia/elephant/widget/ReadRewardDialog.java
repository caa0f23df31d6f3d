package com.jallalia.elephant.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallalia.elephant.R;

/**
 * 奖励弹窗: 参数 rewardTxt 为奖励文字，showType 0 红包提示 / 1 阅读奖励
 */
public class ReadRewardDialog extends DialogFragment {

    /**
     * Arguments must be set before the dialog is shown: showType (int) and rewardTxt (string).
     */
    public ReadRewardDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_read_reward, container, false);
        // getArguments must not be null here. If showType is absent it reads as 0, which gives the
        // red-packet title.
        Bundle args = getArguments();
        TextView title = view.findViewById(R.id.dialog_reward_title);
        // Any showType other than 0 gets the reading-reward title and background.
        if (args.getInt("showType") == 0) {
            title.setText(R.string.widget_reward_title_red_packet);
            title.setBackgroundResource(R.drawable.widget_reward_title_red_packet);
        } else {
            title.setText(R.string.widget_reward_title_read);
            title.setBackgroundResource(R.drawable.widget_reward_title_read);
        }
        ((TextView) view.findViewById(R.id.dialog_reward_text)).setText(args.getString("rewardTxt"));
        view.findViewById(R.id.dialog_reward_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
