/*
 * Collects feedback text, up to three images chosen in MultiImageSelectorActivity, and a phone
 * number. Submit first requires non-blank text. It then reads each image file, Base64-encodes it,
 * joins the results with commas and posts everything. Success opens FeedbackResultActivity and
 * closes this screen. The images list is shared: the adapter shows it, the picker gets it as the
 * current selection, and the picker's result replaces its contents.
 */
package com.norbetro.yundingwangxiao.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.multiImage.MultiImageSelectorActivity;
import com.norbetro.yundingwangxiao.adapter.FeedbackImgAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okio.BufferedSource;
import okio.Okio;

/**
 * 意见反馈: 内容(必填)、至多3张图片、手机号, 提交成功后显示反馈结果
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Caps the picker's selection and also sets the grid's column count, so three images fill
     * exactly one row.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * Both constants are 1 but belong to different channels: PICK_IMAGES is the activity-result
     * code, and FEEDBACK_REQUEST is the code passed to post.
     */
    private static final int PICK_IMAGES = 1;
    private static final int FEEDBACK_REQUEST = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linear_plus_sign)
    LinearLayout linear_plus_sign;
    @BindView(R.id.et_feedback)
    EditText et_feedback;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    @BindView(R.id.tv_img_num)
    TextView tv_img_num;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ed_phone)
    EditText ed_phone;

    /**
     * The same list object is held by the adapter and sent to the picker; onActivityResult refills
     * it in place so the adapter sees the change.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private FeedbackImgAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, MAX_IMAGES));
        adapter = new FeedbackImgAdapter(this, R.layout.item_feedback_img, images);
        recyclerView.setAdapter(adapter);
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates after every edit, so 12 typed characters show "12/200".
                tv_feedback.setText(s.length() + "/200");
            }
        });
    }

    @OnClick({R.id.linear_plus_sign, R.id.btn_submit})
    public void onClick(View v) {
        if (v.getId() == R.id.linear_plus_sign) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, MAX_IMAGES);
            // Sends the current paths so the picker opens with them already selected.
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, images);
            startActivityForResult(intent, PICK_IMAGES);
            // Keeps a picker click from falling through to the submit logic below.
            return;
        }
        String content = et_feedback.getText().toString().trim();
        // Trimming first makes input of only spaces count as empty.
        if (content.isEmpty()) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        StringBuilder encoded = new StringBuilder();
        for (String path : images) {
            try (BufferedSource source = Okio.buffer(Okio.source(new File(path)))) {
                // NO_WRAP keeps each encoding free of line breaks, and the comma goes in only once
                // something is written. Two images therefore give "A,B", and since Base64 output
                // never contains a comma, the parts split cleanly.
                encoded.append(encoded.length() > 0 ? "," : "").append(Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                ToastUtils.showToast(this, "读取图片失败");
                // One unreadable file aborts the whole submit, and no request is sent.
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("loginId", UserInfoManger.getSPInfo(UserInfoManger.LOGIN_USER_ID));
        params.put("content", content);
        // The phone number is sent trimmed and unchecked, so it may be empty.
        params.put("phone", ed_phone.getText().toString().trim());
        params.put("images", encoded.toString());
        post("https://www.school.example/yd-interface/mine/feedback", params, "正在提交...", FEEDBACK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection unchanged.
        if (requestCode == PICK_IMAGES && resultCode == RESULT_OK) {
            images.clear();
            // On RESULT_OK the picker's data is expected to carry the EXTRA_RESULT list.
            images.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
            adapter.notifyDataSetChanged();
            // For example, picking two images shows "2/3".
            tv_img_num.setText(images.size() + "/" + MAX_IMAGES);
        }
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // Does not check requestCode, because the feedback post is the only request this screen
        // sends.
        startActivity(FeedbackResultActivity.class, null);
        finish();
    }
}
