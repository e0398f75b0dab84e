/*
 * Bottom dialog offering two text choices, set through the constructor or setItem. It reports the
 * tapped choice to an OnItemClickListener as index 0 or 1. The texts are kept in fields so setItem
 * can be called before onCreate, and once the TextViews exist they are updated directly. Choosing
 * an item closes the dialog, and every dismissal, including a touch outside, calls the listener's
 * dismiss().
 */
package com.norbetro.yundingwangxiao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 自定义过滤 dialog
 */
@NBSInstrumented
public class LiveFilterDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvItemA;
    private TextView tvItemB;
    private OnItemClickListener clickListener;
    private String itemA;
    private String itemB;

    /**
     * click receives 0 for the first item and 1 for the second. dismiss is called each time the
     * dialog closes, whether an item was chosen or not.
     */
    public interface OnItemClickListener {

        void click(int type);

        void dismiss();
    }

    public LiveFilterDialog(@NonNull Context context, String itemA, String itemB) {
        super(context, R.style.WhenRainDialog);
        this.mContext = context;
        this.itemA = itemA;
        this.itemB = itemB;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_filter_dialog, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        tvItemA = view.findViewById(R.id.tv_itemA);
        tvItemB = view.findViewById(R.id.tv_itemB);

        tvItemA.setOnClickListener(this);
        tvItemB.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        // Bottom gravity plus the full display width lay the window out as a full-width panel at
        // the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_show_hide);
        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
        tvItemA.setText(itemA);
        tvItemB.setText(itemB);
        // Because dismiss() in onClick also fires this, a listener sees click(type) followed by
        // dismiss().
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickListener != null) {
                    clickListener.dismiss();
                }
            }
        });
    }

    /**
     * Before onCreate the TextViews are null, so only the fields change and onCreate applies them
     * later.
     */
    public void setItem(String itemA, String itemB) {
        this.itemA = itemA;
        this.itemB = itemB;
        if (tvItemA != null) {
            tvItemA.setText(itemA);
        }

        if (tvItemB != null) {
            tvItemB.setText(itemB);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_itemA:
                // Without a listener the tap neither reports the choice nor closes the dialog.
                if (clickListener != null) {
                    clickListener.click(0);
                    dismiss();
                }
                break;
            case R.id.tv_itemB:
                if (clickListener != null) {
                    clickListener.click(1);
                    dismiss();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }
}
