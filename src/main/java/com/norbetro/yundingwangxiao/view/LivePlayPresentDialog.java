/*
 * Full-width bottom dialog with four gift buttons. Tapping one passes a fixed bracketed tag string
 * to the OnPresentListener and closes the dialog. The four view ids map to "[Lollipop]",
 * "[Balloon]", "[Six]" and "[Heart]" in onClick, so a new gift needs both a layout id and a case
 * there.
 */
package com.norbetro.yundingwangxiao.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 观看直播礼物dialog
 */
@NBSInstrumented
public class LivePlayPresentDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private OnPresentListener presentListener;

    /**
     * present receives one of the four tag strings, not the view or an index.
     */
    public interface OnPresentListener {
        void present(String gift);
    }

    public LivePlayPresentDialog(@NonNull Context context) {
        super(context, R.style.WhenRainDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_play_present_dialog,
                null);
        AutoUtils.autoSize(view);
        setContentView(view);
        // The dialog itself is the click handler for all four buttons, and onClick tells them
        // apart by view id.
        view.findViewById(R.id.all_lollipop).setOnClickListener(this);
        view.findViewById(R.id.all_balloon).setOnClickListener(this);
        view.findViewById(R.id.all_six).setOnClickListener(this);
        view.findViewById(R.id.all_heart).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_show_hide);
        // Width is set to the full display width; the height is left as the window already has it.
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Instrumentation enter and exit calls bracket the switch, so every path, including
        // unknown ids, reaches the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.all_lollipop:
                // Without a listener the tap is ignored and the dialog stays open; the same holds
                // for every case below.
                if (presentListener != null) {
                    presentListener.present("[Lollipop]");
                    dismiss();
                }
                break;
            case R.id.all_balloon:
                if (presentListener != null) {
                    presentListener.present("[Balloon]");
                    dismiss();
                }
                break;
            case R.id.all_six:
                if (presentListener != null) {
                    presentListener.present("[Six]");
                    dismiss();
                }
                break;
            case R.id.all_heart:
                if (presentListener != null) {
                    presentListener.present("[Heart]");
                    dismiss();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnPresentListener(OnPresentListener listener) {
        this.presentListener = listener;
    }
}
