/*
 * Shows the stored name, user name and avatar. The avatar is changed in three steps chained
 * through activity results: the picker returns one path, the clip screen returns the cropped
 * file's uri, and that file is read, Base64-encoded and posted. On success the server's reply is
 * stored as the new avatar value, the image is reloaded and a sticky event is posted. The other
 * row opens the password screen.
 */
package com.norbetro.yundingwangxiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.multiImage.MultiImageSelectorActivity;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okio.BufferedSource;
import okio.Okio;

/**
 * 个人中心: 头像、姓名、用户名; 换头像(选图, 裁剪, 上传, 通知"我的"页刷新), 修改密码
 */
public class PersonalCenterActivity extends BaseActivity {
    /**
     * Activity-result codes. UPLOAD_HEAD_IMG_REQUEST is a network request code in a separate
     * space, so sharing the value 1 does not clash.
     */
    private static final int PICK_IMAGE = 1;
    private static final int CLIP_IMAGE = 2;
    private static final int UPLOAD_HEAD_IMG_REQUEST = 1;

    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_username)
    TextView tv_username;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initData() {
        tv_name.setText(UserInfoManger.getSPInfo(UserInfoManger.LOGIN_NAME));
        tv_username.setText(UserInfoManger.getSPInfo(UserInfoManger.LOGIN_USER_NAME));
        showHeadImg();
    }

    /**
     * Called from initData and again after an upload, so the view picks up whatever avatar value
     * is stored at that moment.
     */
    private void showHeadImg() {
        GlideUtils.getInstance().showImageView(this, HttpConfig.getImgUrl(UserInfoManger.getSPInfo(UserInfoManger.LOGIN_USER_HEADIMG)), iv_head, R.drawable.ic_head);
    }

    @OnClick({R.id.linear_head, R.id.linear_change_password})
    public void onClick(View v) {
        if (v.getId() == R.id.linear_head) {
            Intent intent = new Intent(this, MultiImageSelectorActivity.class);
            // Limits the picker to one image, which is why the result handler reads only index 0.
            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
            startActivityForResult(intent, PICK_IMAGE);
        } else {
            startActivity(ChangePasswordActivity.class, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either the pick or the crop ends the chain here, so data is only read after
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_IMAGE) {
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.setData(Uri.fromFile(new File(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT).get(0))));
            startActivityForResult(intent, CLIP_IMAGE);
        } else if (requestCode == CLIP_IMAGE) {
            Map<String, String> params = new HashMap<>();
            params.put("loginId", UserInfoManger.getSPInfo(UserInfoManger.LOGIN_USER_ID));
            // try-with-resources closes the file source even when reading fails. NO_WRAP keeps the
            // Base64 text on a single line for the form field.
            try (BufferedSource source = Okio.buffer(Okio.source(new File(data.getData().getPath())))) {
                params.put("headImg", Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                ToastUtils.showToast(this, "读取图片失败");
                return;
            }
            post("https://www.school.example/yd-interface/mine/upload-head-img", params, "正在上传...", UPLOAD_HEAD_IMG_REQUEST);
        }
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // The response body is stored as the avatar value before showHeadImg reads it back.
        UserInfoManger.setSpInfo(UserInfoManger.LOGIN_USER_HEADIMG, data);
        showHeadImg();
        // Posted sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new EvenBusBean(9));
    }
}
