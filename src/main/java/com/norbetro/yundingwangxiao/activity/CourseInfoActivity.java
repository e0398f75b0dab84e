/*
 * Shows a course's detail page. On start it posts the course-detail request, and the parsed
 * response sets the price label and builds two tab pages: an intro page and a playlist page that
 * is handed this activity. A second request fetches temporary playback credentials. Its response
 * goes to the player with whatever videoId and name hold at that moment, so callers set them
 * before calling getAliyunSts. The open button starts the order payment screen with fields copied
 * from the parsed detail. The service button shows a confirm dialog that opens a chat with the
 * contact number stored in shared preferences.
 */
package com.norbetro.yundingwangxiao.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.TabFragmentAdapter;
import com.norbetro.yundingwangxiao.aliyunplayerview.widget.AliyunVodPlayerView;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.frament.CourseInfoCourseFragment;
import com.norbetro.yundingwangxiao.frament.CourseInfoSowingSingleFragment;
import com.norbetro.yundingwangxiao.modle.AliyunStsBean;
import com.norbetro.yundingwangxiao.modle.CurriculumDetailBean;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderPayActivity;
import com.norbetro.yundingwangxiao.utils.QQUtils;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 课程详情: 试看视频、价格, 简介和播单两页; 返回、客服、立即开通
 */
public class CourseInfoActivity extends BaseActivity {
    /**
     * Request codes passed to post and matched again in handlerRespSuccess to tell which response
     * arrived.
     */
    private static final int CURRICULUM_DETAIL_REQUST = 1;
    private static final int ALIYUN_STS_REQUST = 2;
    /**
     * Tab titles, in the same order as the fragments array built from the detail response: intro
     * first, then playlist.
     */
    private static final String[] TITLES = {"简介", "播单"};

    @BindView(R.id.video_view)
    AliyunVodPlayerView playerView;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.linear_immediately_opened)
    LinearLayout linear_immediately_opened;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.linear_vide_placeholder_figure)
    LinearLayout linear_vide_placeholder_figure;
    @BindView(R.id.linear_back)
    LinearLayout linear_back;
    @BindView(R.id.linear_service)
    LinearLayout linear_service;

    /**
     * Course id read from the launching intent; it is sent with the detail request and forwarded
     * as COURSE_ID to the payment screen.
     */
    public String productId;
    /*试看的视频*/
    public String videoId;
    /**
     * Title passed to the player together with videoId when the credentials response arrives.
     */
    public String name;
    /**
     * Null until the detail response is parsed; the open button checks it, so nothing is launched
     * before then.
     */
    private CurriculumDetailBean curriculumDetailBean;
    /**
     * Kept as a field because the click listener is created before the dialog exists and must
     * still be able to cancel it.
     */
    private CustomDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_info;
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        productId = getIntent().getStringExtra("productId");
    }

    @Override
    public void requestData() {
        getCurriculumDetail();
    }

    public void getCurriculumDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId);
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        post("https://www.course-service.example/yd-interface/curriculum/curriculum-detail", params, "正在加载...", CURRICULUM_DETAIL_REQUST);
    }

    public void getAliyunSts() {
        post("https://www.school.example/yd-interface/aliyun/sts", null, "正在加载", ALIYUN_STS_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        if (requestCode == CURRICULUM_DETAIL_REQUST) {
            // Each detail response replaces the bean and rebuilds both tab fragments from it.
            curriculumDetailBean = JSON.parseObject(data, CurriculumDetailBean.class);
            tv_price.setText("¥" + curriculumDetailBean.getPrice());
            // The playlist page receives the broadcast map, the category id and this activity
            // itself.
            final Fragment[] fragments = {CourseInfoCourseFragment.newInstance(curriculumDetailBean),
                    CourseInfoSowingSingleFragment.newInstance(curriculumDetailBean.getBroadcastMap(), curriculumDetailBean.getCategoryId(), this)};
            viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments, TITLES));
            // Tabs take their labels from the adapter's titles, so this call has to follow
            // setAdapter.
            tab_layout.setupWithViewPager(viewPager);
        } else if (requestCode == ALIYUN_STS_REQUST) {
            // The credentials JSON is parsed into AliyunStsBean and handed to the player along
            // with the current videoId and name.
            playerView.setVidSts(videoId, name, JSON.parseObject(data, AliyunStsBean.class));
        }
    }

    public void playerViewStop() {
        playerView.onStop();
    }

    /**
     * 1 有播单 (播放器), 0 没有 (占位图)
     */
    public void setLvidePlaceholderFigure(int state) {
        // State 0 shows the placeholder and any other value hides it; for example 1 gives GONE, so
        // the player shows.
        linear_vide_placeholder_figure.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.linear_back, R.id.linear_service, R.id.linear_immediately_opened})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.linear_service:
                dialigOpenQQ();
                break;
            case R.id.linear_immediately_opened:
                if (curriculumDetailBean == null) {// 课程详情还没有拿到
                    break;
                }
                Intent intent = new Intent(mContext, MineOrderPayActivity.class);
                intent.putExtra("COURSE_COVER", curriculumDetailBean.getHeadImg());
                intent.putExtra("COURSE_NAME", curriculumDetailBean.getName());
                intent.putExtra("COURSE_DESCRIPTION", curriculumDetailBean.getTag());
                intent.putExtra("COURSE_TYPE_NAME", curriculumDetailBean.getType());
                // Course and order price carry the same two-decimal text, e.g. 99.5 becomes
                // "99.50"; the order number is sent empty.
                intent.putExtra("COURSE_PRICE", String.format("%.2f", curriculumDetailBean.getPrice()));
                intent.putExtra("ORDER_PRICE", String.format("%.2f", curriculumDetailBean.getPrice()));
                intent.putExtra("COURSE_ID", productId);
                intent.putExtra("ORDER_NUMBER", "");
                intent.putExtra("PAY_CHANNEL", curriculumDetailBean.getPayChannel());
                startActivity(intent);
                break;
        }
    }

    /**
     * 客服 QQ
     */
    private void dialigOpenQQ() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialog buttons share this listener. Only the confirm button tries to open
                // the chat, and either button closes the dialog.
                if (v.getId() == R.id.tv_sure) {
                    if (QQUtils.isQQClientAvailable(mContext)) {
                        // Builds a chat deep link with the contact number from shared preferences;
                        // it is started only when isValidIntent accepts it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + UserInfoManger.getSPInfo("qq")));
                        if (QQUtils.isValidIntent(mContext, intent)) {
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.showToast(mContext, "您的手机还未安装QQ哦~");
                    }
                }
                dialog.cancel();
            }
        };
        // A new dialog is built on every tap and replaces the one in the field.
        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_sure_false)
                .addViewOnclick(R.id.tv_sure, onClick)
                .addViewOnclick(R.id.tv_cancel, onClick)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(true)
                .build();
        ((TextView) dialog.findView(R.id.tv_title)).setText("提示");
        ((TextView) dialog.findView(R.id.tv_content)).setText("请联系我们的客服MM的QQ:'" + UserInfoManger.getSPInfo("qq") + "'为您答疑解惑哦!");
        ((TextView) dialog.findView(R.id.tv_sure)).setText("打开QQ");
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down.
        playerView.onDestroy();
        super.onDestroy();
    }
}
