/*
 * Fills the profile screen's name, login id and avatar from saved preferences, and routes taps on
 * each entry to another screen or to a dialog. A sticky EventBus message with code 9 reloads the
 * avatar, so the registration in initData is paired with an unregistration in onDestroy. The
 * version entry either reuses a cached VersionInformationBean or requests one. The response
 * handler saves the QQ contact and, if the installed version name differs, opens an update dialog
 * whose upgrade button downloads the APK, shows percent progress and installs it. All dialogs
 * share one dialog field, and their handlers act on whatever dialog that field holds when they
 * run.
 */
package com.norbetro.yundingwangxiao.frament;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.AboutUsActivity;
import com.norbetro.yundingwangxiao.activity.ChooseSubjectActivity;
import com.norbetro.yundingwangxiao.activity.FeedbackActivity;
import com.norbetro.yundingwangxiao.activity.MessageCenterActivity;
import com.norbetro.yundingwangxiao.activity.MyDiscussionActivity;
import com.norbetro.yundingwangxiao.activity.MyNotesActivity;
import com.norbetro.yundingwangxiao.activity.MyQuestionActivity;
import com.norbetro.yundingwangxiao.activity.PersonalCenterActivity;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.config.PermissionConfig;
import com.norbetro.yundingwangxiao.modle.EvenBusBean;
import com.norbetro.yundingwangxiao.modle.VersionInformationBean;
import com.norbetro.yundingwangxiao.ui.mine.MineCourseActivity;
import com.norbetro.yundingwangxiao.ui.mine.MineOrderActivity;
import com.norbetro.yundingwangxiao.utils.AppManger;
import com.norbetro.yundingwangxiao.utils.IntentUtils;
import com.norbetro.yundingwangxiao.utils.QQUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.utils.VersionUtils;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;
import com.norbetro.yundingwangxiao.utils.httpUtil.FileCallBack;
import com.norbetro.yundingwangxiao.utils.httpUtil.OkHttpUtils;
import com.norbetro.yundingwangxiao.view.imageView.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_information)
    ImageView iv_information;
    @BindView(R.id.linear_my_order)
    LinearLayout linear_my_order;
    @BindView(R.id.linear_my_notes)
    LinearLayout linear_my_notes;
    @BindView(R.id.linear_my_question)
    LinearLayout linear_my_question;
    @BindView(R.id.linear_my_discussion)
    LinearLayout linear_my_discussion;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.linear_new_versions)
    LinearLayout linear_new_versions;
    @BindView(R.id.linear_service)
    LinearLayout linear_service;
    @BindView(R.id.linear_about_us)
    LinearLayout linear_about_us;
    @BindView(R.id.linear_feedback)
    LinearLayout linear_feedback;
    @BindView(R.id.linear_clear_cache)
    LinearLayout linear_clear_cache;
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_login_id)
    TextView tv_login_id;
    @BindView(R.id.tv_new_versions)
    TextView tv_new_versions;

    /**
     * Root folder on external storage, computed once when the class loads; getDownLoadFileApk
     * writes the APK into its apk subfolder.
     */
    private static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ExampleSchool" + File.separator;

    /**
     * Request code passed to PermissionsTask when the courses and clear-cache entries ask for file
     * read/write permission.
     */
    private static final int CAMERA_CODE = 4;
    /**
     * Tag passed to get() and checked in handlerRespSuccess to pick out the version-config
     * response.
     */
    private static final int INDEX_GET_CONFIG_REQCODE = 0x00;

    /**
     * Holds the most recently built dialog; each dialog's listeners call cancel or dismiss on this
     * field rather than on a reference of their own.
     */
    private CustomDialog dialog = null;
    /**
     * Null until a config response parses; while it is null, tapping the version entry fetches it
     * instead of comparing versions.
     */
    private VersionInformationBean version;

    @Override
    public void initData() {
        // The subscription is sticky, so the last EvenBusBean posted before this call is delivered
        // as soon as registration completes.
        EventBus.getDefault().register(this);
        tv_login_id.setText("ID:" + UserInfoManger.getSPInfo("loginUserName"));
        tv_name.setText(UserInfoManger.getSPInfo("nameSecond"));
        GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(UserInfoManger.getSPInfo("loginUserHeadImg")), profile_image, R.drawable.ic_head);
    }

    /**
     * Runs on the main thread, as the Glide call into profile_image requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EvenBusBean bean) {
        // Only message code 9 reloads the avatar from the stored image path; any other code, or a
        // null bean, is ignored.
        if (bean != null && bean.getMessageCode() == 9) {
            GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(UserInfoManger.getSPInfo("loginUserHeadImg")), profile_image, R.drawable.ic_head);
        }
    }

    @OnClick({R.id.iv_information, R.id.linear_my_courses, R.id.linear_my_order, R.id.linear_my_notes, R.id.linear_my_question, R.id.linear_my_discussion, R.id.linear_feedback,
            R.id.tv_switch, R.id.linear_new_versions, R.id.linear_service, R.id.linear_about_us, R.id.linear_clear_cache, R.id.profile_image})
    public void onClick(View v) {
        // Every path out of this method, including the early permission returns, calls
        // onClickEventExit to match this enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            //消息中心
            case R.id.iv_information:
                startActivity(MessageCenterActivity.class, null);
                break;
            //我的课程
            case R.id.linear_my_courses:
                // When PermissionsTask returns false the method returns at once, so the courses
                // screen opens only after it returns true.
                if (!PermissionsTask("在设置-应用-示例课堂-权限中开启文件读写权限,以正常使用读写文件等功能", CAMERA_CODE, PermissionConfig.MANDATORY_PERMISSIONS)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                startActivity(MineCourseActivity.class, null);
                break;
            case R.id.linear_my_order:
                startActivity(MineOrderActivity.class, null);
                break;
            case R.id.linear_my_notes:
                startActivity(MyNotesActivity.class, null);
                break;
            case R.id.linear_my_question:
                startActivity(MyQuestionActivity.class, null);
                break;
            case R.id.linear_my_discussion:
                startActivity(MyDiscussionActivity.class, null);
                break;
            //反馈建议
            case R.id.linear_feedback:
                startActivity(FeedbackActivity.class, null);
                break;
            //切换科目
            case R.id.tv_switch:
                Bundle bundle = new Bundle();
                // Puts activityType 1 in the bundle for ChooseSubjectActivity to read.
                bundle.putInt("activityType", 1);
                startActivity(ChooseSubjectActivity.class, bundle);
                break;
            case R.id.linear_new_versions:
                // With a cached bean, any difference between the version-name strings counts as
                // outdated. The check is plain string inequality, not an ordering, so an installed
                // 1.2.0 against a server 1.1.9 still shows the upgrade prompt.
                if (version != null) {
                    if (!VersionUtils.getVersionName(mContext).equals(TextUtil.getText(version.getVersion()))) {
                        tv_new_versions.setText("当前版本过低,请升级");
                        // The APK is saved under external storage, so the dialog is offered only
                        // when storage is mounted.
                        if (hasSdcard()) {
                            dialigVersionInformation(version);
                        } else {
                            ToastUtils.showToast(mContext, "当前设备没有安装储存卡，不能进行下载安装");
                        }
                    } else {
                        tv_new_versions.setText("当前为最新版本V" + VersionUtils.getVersionName(mContext));
                        ToastUtils.showToast(mContext, "当前已是最新版本");
                    }
                } else {
                    // Without cached data this tap only sends the request; the comparison and any
                    // dialog then come from handlerRespSuccess.
                    getVersionInformation();
                }
                break;
            case R.id.linear_service://客服咨询
                dialigOpenQQ();
                break;
            case R.id.linear_about_us:
                startActivity(AboutUsActivity.class, null);
                break;
            case R.id.linear_clear_cache:
                if (!PermissionsTask("在设置-应用-示例课堂-权限中开启文件读写权限,以正常使用读写文件等功能", CAMERA_CODE, PermissionConfig.MANDATORY_PERMISSIONS)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                dialigSureCancle();
                break;
            case R.id.profile_image:
                startActivity(PersonalCenterActivity.class, null);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requestData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * 获取最新版本信息
     */
    public void getVersionInformation() {
        // The request carries appType=1 and is tagged with INDEX_GET_CONFIG_REQCODE, so
        // handlerRespSuccess can match its reply.
        Map<String, String> mapToken = new HashMap<>();
        mapToken.put("appType", "1");
        get("https://app.example/interface/index/get-config", mapToken, "", INDEX_GET_CONFIG_REQCODE, false);
    }

    @Override
    protected void handlerRespSuccess(int reqcode, String result) {
        // The base handler runs first; this override then handles only its own request code.
        super.handlerRespSuccess(reqcode, result);
        if (reqcode == INDEX_GET_CONFIG_REQCODE) {
            // The parsed bean replaces the cache, so later taps on the version entry skip the
            // network call; a null parse leaves the screen unchanged.
            version = JSON.parseObject(result, VersionInformationBean.class);
            if (version != null) {
                // The QQ contact is saved before the version check, so it is stored even when no
                // update is offered.
                UserInfoManger.setSpInfo(UserInfoManger.QQ_OFFICIAL_CONTACT_INFORMATION, version.getQq());
                if (!VersionUtils.getVersionName(mContext).equals(TextUtil.getText(version.getVersion()))) {
                    tv_new_versions.setText("当前版本过低,请升级");
                    if (hasSdcard()) {
                        dialigVersionInformation(version);
                    } else {
                        ToastUtils.showToast(mContext, "当前设备没有安装储存卡，不能进行下载安装");
                    }
                } else {
                    tv_new_versions.setText("当前为最新版本V" + VersionUtils.getVersionName(mContext));
                    ToastUtils.showToast(mContext, "当前已是最新版本");
                }
            }
        }
    }

    /**
     * 版本更新提示
     */
    private void dialigVersionInformation(final VersionInformationBean bean) {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    //关闭
                    case R.id.iv_close:
                        // When ifForce is "1", closing is refused: a toast explains why and
                        // AppManger.killAllActivity is called instead of cancelling the dialog.
                        if (TextUtil.getText(bean.getIfForce()).equals("1")) {
                            ToastUtils.showToast(mContext, "当前需要进行强制升级，未升级将影响后面的操作");
                            AppManger.getInstance().killAllActivity();
                        } else {
                            dialog.cancel();
                        }
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_version_information)
                .addViewOnclick(R.id.iv_close, onClick)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(false)
                .build();
        // For forced updates setCancelable(false) is applied as well, leaving the upgrade button
        // or the close handler as the only ways out.
        if (TextUtil.getText(bean.getIfForce()).equals("1")) {
            dialog.setCancelable(false);
        }
        //升级
        Button upgrade = (Button) dialog.findView(R.id.btn_upgrade);
        //渐进率
        TextView tv_progress = (TextView) dialog.findView(R.id.tv_progress);
        //更新信息
        TextView updateInfo = (TextView) dialog.findView(R.id.tv_update_info);
        TextView title = (TextView) dialog.findView(R.id.tv_title);
        RelativeLayout relative = (RelativeLayout) dialog.findView(R.id.relative);
        updateInfo.setText(TextUtil.getText(bean.getUpdateInfo()));
        title.setText("是否升级到" + TextUtil.getText(bean.getVersion()) + "版本?");
        // The dialog is shown before the upgrade listener is attached; that listener captures the
        // views found above.
        dialog.show();

        upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This permission check uses request code 1, not CAMERA_CODE, and stops before any
                // view changes if it returns false.
                if (!PermissionsTask("在设置-应用-示例课堂-权限中开启文件读写权限,以正常使用打开相册,打开文件、上传文件、上传图片、文件读取等功能", 1, PermissionConfig.MANDATORY_PERMISSIONS)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Hiding the button stops a second download from starting, and showing the
                // relative container reveals the progress area.
                upgrade.setVisibility(View.GONE);
                relative.setVisibility(View.VISIBLE);
                // ifForce is passed on so the download's error handler can choose between exiting
                // and just closing the dialog.
                getDownLoadFileApk(bean.getUpdateLink(), tv_progress, bean.getIfForce());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 拨打QQ
     */
    private void dialigOpenQQ() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    //取消
                    case R.id.tv_cancel:
                        dialog.cancel();
                        break;
                    //确认
                    case R.id.tv_sure:
                        if (QQUtils.isQQClientAvailable(mContext)) {
                            // Builds a QQ chat link with the stored qq value as uin and starts it
                            // only if QQUtils.isValidIntent accepts the intent; the dialog is
                            // cancelled in every branch.
                            final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + UserInfoManger.getSPInfo("qq");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                            if (QQUtils.isValidIntent(mContext, intent)) {
                                mContext.startActivity(intent);
                            }
                        } else {
                            ToastUtils.showToast(mContext, "您的手机还未安装QQ哦~");
                        }
                        dialog.cancel();
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_sure_false)
                .addViewOnclick(R.id.tv_sure, onClick)
                .addViewOnclick(R.id.tv_cancel, onClick)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(true)
                .build();

        TextView sure = (TextView) dialog.findView(R.id.tv_sure);
        TextView content = (TextView) dialog.findView(R.id.tv_content);
        TextView tv_title = (TextView) dialog.findView(R.id.tv_title);
        tv_title.setText("提示");
        // The number shown here comes from the same qq preference that the confirm handler uses in
        // its chat link.
        content.setText("请联系我们的客服MM的QQ:'" + UserInfoManger.getSPInfo("qq") + "'为您答疑解惑哦!");
        sure.setText("打开QQ");

        dialog.show();
    }

    /**
     * 下载文件并安装
     */
    private void getDownLoadFileApk(String url, final TextView tv_progress, final String ifForce) {
        try {
            // The apk folder sits under CACHE_DIR; mkdirs also creates any missing parent folders.
            File file = new File(CACHE_DIR, "/apk/");
            if (!file.exists()) {
                file.mkdirs();
            }
            OkHttpUtils.getInstance(mContext).downLoadFile(url, file.getAbsolutePath(), new FileCallBack() {
                @Override
                public void onError(Call call, Exception e) {
                    // A failed forced update ends the app through killAllActivity, while a failed
                    // optional update only dismisses the dialog, if there is one.
                    if (TextUtil.getText(ifForce).equals("1")) {
                        ToastUtils.showToast(mContext, "下载最新失败，即将退出系统");
                        AppManger.getInstance().killAllActivity();
                    } else {
                        ToastUtils.showToast(mContext, "下载最新版本失败");
                        if (dialog != null)
                            dialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(List<File> list, String url) {
                    // Only the first file in the list is passed to the installer, and
                    // killAllActivity is called right after.
                    IntentUtils.installAPK(mContext, list.get(0));
                    AppManger.getInstance().killAllActivity();
                }

                @Override
                public void onProgress(int progress) {
                    // Progress arrives as an integer percentage, so 42 is shown as "42%".
                    tv_progress.setText(progress + "%");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测有没有sd卡
     */
    private boolean hasSdcard() {
        // Returns true only for the exact MEDIA_MOUNTED state; a read-only mount reports
        // MEDIA_MOUNTED_READ_ONLY and counts as absent.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提醒
     */
    private void dialigSureCancle() {
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                switch (v.getId()) {
                    //取消
                    case R.id.tv_cancel:
                        dialog.cancel();
                        break;
                    //确认
                    case R.id.tv_sure:
                        // Clears Glide's image caches through GlideUtils, then closes the prompt.
                        GlideUtils.getInstance().clearImageAllCache(getContext());
                        dialog.cancel();
                        break;
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_sure_false)
                .addViewOnclick(R.id.tv_sure, onClick)
                .addViewOnclick(R.id.tv_cancel, onClick)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(false)
                .build();
        TextView content = (TextView) dialog.findView(R.id.tv_content);
        TextView tv_title = (TextView) dialog.findView(R.id.tv_title);
        // The cache size is read once, when the dialog is built, and is not updated after
        // clearing.
        tv_title.setText("提示: " + GlideUtils.getInstance().getCacheSize(getContext()));
        content.setText("您确定要清除缓存吗?");
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so this fragment stops receiving events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除目录包含文件
     */
    private static void deleteDirWithFile(File dir) {
        // Returns without doing anything for null, missing or non-directory input.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        // Subfolders are deleted depth-first, so each directory is already emptied before its own
        // delete at the end; delete results are not checked.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete();
            else if (file.isDirectory())
                deleteDirWithFile(file);
        }
        dir.delete();
    }
}
