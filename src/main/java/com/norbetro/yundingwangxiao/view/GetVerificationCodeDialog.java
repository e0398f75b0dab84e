/*
 * Centered dialog that shows a verification-code image loaded from a URL, an input box, and
 * refresh and submit buttons that report to an OnGetVerificationListener. The image URL given to
 * the constructor is loaded in onCreate. After a refresh, the caller passes the new URL to
 * refreshVerificationImage, which reloads it into the same ImageView. A submit only reaches the
 * listener when the trimmed input is non-empty, and cancelling the dialog clears the input.
 */
package com.norbetro.yundingwangxiao.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 获取验证码dialog
 */

public class GetVerificationCodeDialog extends Dialog {
    private Context mContext;
    private String mImageUrl;
    private OnGetVerificationListener mListener;
    /**
     * Null until onCreate runs; refreshVerificationImage checks it so it can be called before the
     * dialog is shown.
     */
    private ImageView ivVerificationCode;

    /**
     * refresh is called when the refresh button is tapped; submit receives the trimmed, non-empty
     * code.
     */
    public interface OnGetVerificationListener {
        void refresh();

        void submit(String mCode);
    }

    public GetVerificationCodeDialog(@NonNull Context context, String mImageUrl) {
        super(context, R.style.WhenRainDialog);
        this.mContext = context;
        this.mImageUrl = mImageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.get_verifycatin_code_dialog, null, false);
        AutoUtils.autoSize(view);
        setContentView(view);

        WindowManager windowManager = getWindow().getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer division happens before the multiply. A 1080-pixel-wide display gives
        // 1080/4=270, times 3 = 810, and 1081 pixels also gives 810.
        params.width = windowManager.getDefaultDisplay().getWidth() / 4 * 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        final EditText etVerificationCode = view.findViewById(R.id.et_verification);
        ivVerificationCode = view.findViewById(R.id.iv_verificationCode);
        // The stored value goes through HttpConfig.getImgUrl before GlideUtils loads it into the
        // ImageView, with R.drawable.default_error passed as the drawable argument.
        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(mImageUrl),
                ivVerificationCode, R.drawable.default_error);
        view.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.refresh();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener set, the click does nothing, not even the empty-input toast.
                // Input that is only whitespace counts as empty after trim.
                if (mListener != null) {
                    String mVerificationCode = etVerificationCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(mVerificationCode)) {
                        mListener.submit(mVerificationCode);
                    } else {
                        ToastUtils.showToast(mContext, "请输入验证码");
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Only a cancel (back key, or a touch outside, which is enabled above) clears the typed
        // code. A plain dismiss() keeps the code for the next show.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                etVerificationCode.setText("");
            }
        });
    }

    public void refreshVerificationImage(String mImageUrl) {
        // The URL is stored even before onCreate, so onCreate then loads this newer one instead of
        // the constructor's.
        this.mImageUrl = mImageUrl;
        if (ivVerificationCode!=null){
            GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(this.mImageUrl),
                    ivVerificationCode, R.drawable.default_error);
        }
    }

    public void setOnGetVerificationListener(OnGetVerificationListener mListener) {
        this.mListener = mListener;
    }
}
