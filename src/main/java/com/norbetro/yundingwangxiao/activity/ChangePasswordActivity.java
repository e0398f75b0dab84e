/*
 * Changes the password in two rounds. The button first checks that the two new-password fields
 * match, then requests a verification image. That reply opens a dialog, whose refresh fetches a
 * new image and whose submit sends the old and new passwords with the typed code. The dialog is
 * created with the first image and reused afterwards; the update reply closes it, shows a toast
 * and finishes the activity.
 */
package com.norbetro.yundingwangxiao.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.GetVerificationCodeDialog;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 修改密码: 原密码、新密码、确认新密码; 两次新密码一致时输入图片验证码后提交
 */
public class ChangePasswordActivity extends BaseActivity implements GetVerificationCodeDialog.OnGetVerificationListener {
    private static final int VERIFICATION_CODE_REQUEST = 1;
    private static final int UPDATE_PASSWORD_REQUEST = 2;

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.et_original_password)
    EditText et_original_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    private GetVerificationCodeDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_next)
    public void onClick(View v) {
        // Only the two new-password fields are compared, so two empty fields pass this check.
        if (!et_new_password.getText().toString().equals(et_confirm_password.getText().toString())) {
            ToastUtils.showToast(this, "两次输入的新密码不一致");
            return;
        }
        refresh();
    }

    /**
     * 获取新的验证码图片
     */
    @Override
    public void refresh() {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", UserInfoManger.getSPInfo(UserInfoManger.LOGIN_USER_ID));
        post("https://www.school.example/yd-interface/user/verification-code", params, "请稍候...", VERIFICATION_CODE_REQUEST);
    }

    @Override
    public void submit(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("loginId", UserInfoManger.getSPInfo(UserInfoManger.LOGIN_USER_ID));
        params.put("oldPassword", et_original_password.getText().toString());
        params.put("newPassword", et_new_password.getText().toString());
        params.put("verificationCode", code);
        post("https://www.school.example/yd-interface/user/update-password", params, "正在提交...", UPDATE_PASSWORD_REQUEST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // The reply data is handed to the dialog unchanged as the verification image content.
        if (requestCode == VERIFICATION_CODE_REQUEST) {
            if (dialog == null) {
                dialog = new GetVerificationCodeDialog(this, data);
                dialog.setOnGetVerificationListener(this);
            } else {
                dialog.refreshVerificationImage(data);
            }
            dialog.show();
        } else {
            dialog.dismiss();
            ToastUtils.showToast(this, "密码修改成功");
            finish();
        }
    }
}
