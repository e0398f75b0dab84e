/*
 * Confirmation screen shown after feedback is sent. The study button only finishes it, and since
 * FeedbackActivity finished itself, that returns to the screen that opened the feedback form.
 */
package com.norbetro.yundingwangxiao.activity;

import android.view.View;
import android.widget.Button;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 反馈提交成功, 返回继续学习
 */
public class FeedbackResultActivity extends BaseActivity {
    @BindView(R.id.btn_study)
    Button btn_study;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_result;
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_study)
    public void onClick(View v) {
        finish();
    }
}
