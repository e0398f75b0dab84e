/*
 * Crops a picture into a round avatar. The image Uri from the launching intent goes into the clip
 * view. OK clips the framed area, cuts it to a circle, writes it as PNG to the cache dir and
 * returns the file's Uri with RESULT_OK. Cancel finishes without setting a result.
 */
package com.norbetro.yundingwangxiao.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.transformation.CropCircleTransformation;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.view.imageView.ClipViewLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 裁剪头像: 显示 Intent 的图片; 确定时把圆框内的部分裁成圆形存为文件, 返回它的 Uri; 取消时什么也不返回
 */
public class ClipImageActivity extends BaseActivity {
    @BindView(R.id.clipView_circle)
    ClipViewLayout clipViewCircle;
    @BindView(R.id.bt_ok)
    TextView bt_ok;
    @BindView(R.id.btn_cancel)
    TextView btn_cancel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initData() {
        clipViewCircle.setImageSrc(getIntent().getData());
    }

    @OnClick({R.id.bt_ok, R.id.btn_cancel})
    public void onclick(View v) {
        if (v.getId() == R.id.bt_ok) {
            // Fixed name in the cache dir, so each saved crop overwrites the previous one.
            File file = new File(getCacheDir(), "clip_head_img.png");
            // try-with-resources closes the stream whether the write succeeds or throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                new CropCircleTransformation().transform(clipViewCircle.clip()).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                ToastUtils.showToast(this, "保存图片失败");
                // Returning here skips both setResult and finish, so the screen stays open for
                // another try.
                return;
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        // Reached by cancel and by a successful save alike.
        finish();
    }
}
