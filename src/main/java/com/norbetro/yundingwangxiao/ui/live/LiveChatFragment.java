/*
 * Runs the chat panel of the live play screen in one of two modes, chosen by the intent extra
 * isPlayback. Playback mode hides the input bar and fills the list from the server's stored chat
 * record. Live mode logs a chat user in through UserManager. Once that user is online it joins the
 * group named by chatRoomId and exchanges JSON messages tagged with a numeric code: 201 text, 202
 * gift, 203 entry notice. Server calls go through the base post method with a request code, and
 * their results return through handlerRespSuccess. onDestroy leaves the group and logs out.
 */
package com.norbetro.yundingwangxiao.ui.live;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.chat.ChatMsg;
import com.norbetro.yundingwangxiao.chat.UserManager;
import com.norbetro.yundingwangxiao.modle.ChatRecordModel;
import com.norbetro.yundingwangxiao.modle.LiveChatModel;
import com.norbetro.yundingwangxiao.modle.LiveQueryCourseModel;
import com.norbetro.yundingwangxiao.ui.live.adapter.LiveChatAdapter;
import com.norbetro.yundingwangxiao.utils.KeyboardUtils;
import com.norbetro.yundingwangxiao.utils.QQUtils;
import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.view.LivePlayPresentDialog;
import com.norbetro.yundingwangxiao.view.LiveRelatedCourseDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: LiveChatFragment
 * @Description: 直播页面聊天的fragment
 */
@NBSInstrumented
public class LiveChatFragment extends BaseFragment implements View.OnClickListener, UserManager.OnHandleMIMCMsgListener {

    // ************************** 页面控件 **************************
    private RecyclerView rvLiveChat;

    // 底部聊天相关控件
    private EditText etChat;
    private ImageView ivPresent;
    private ImageView ivRelatedCourse;
    private TextView tvChatPeopleCount;
    private TextView tvSend;
    private TextView tvSeeLive;
    private AutoLinearLayout allChatBottom;
    private AutoLinearLayout allChatCount;

    // ************************** 适配器 **************************
    private LiveChatAdapter chatAdapter;

    // ************************** 请求码 **************************
    private final int REQUEST_CODE_RONG_TOKEN = 10000;
    /**
     * Each post call passes one of these codes so that handlerRespSuccess can tell responses
     * apart; only 10000, 10001 and 10005 have a case there, so responses to the other codes do
     * nothing in this class.
     */
    private final int REQUEST_CODE_QUERY_COURSE = 10001;
    private final int REQUEST_CODE_ADD_CHAT_HISTORY = 10002;
    private final int REQUECT_CODE_ADD_VIEW_COUNT = 10003;
    private final int REQUEST_CODE_ADD_PRODUCT_CLICK_COUNT = 10004;
    private final int REQUEST_CODE_LIVE_CHAT_ROOM_RECORD = 10005;

    /**
     * A stored chat record whose content equals this exact string is skipped when the history is
     * replayed, so it never becomes a row in the list.
     */
    private final String REGULAR_REFRESH_COUNT = "[cswx:进入直播:cswx]";

    // ************************** 相关变量 **************************
    private String chatRoomId;
    /**
     * Sent as directId to the course, history, product and chat record endpoints; read from the
     * intent, and replaced by noTalking in playback mode.
     */
    private String liveID;
    private String categoryId;
    private boolean isPlayback;
    /**
     * Stays null until the course query response arrives; the related-course click checks it
     * before showing the dialog.
     */
    private List<LiveQueryCourseModel> liveQueryCourseS;

    // ************************** 页面变量 **************************
    private LivePlayActivity livePlayActivity;
    private LivePlayPresentDialog presentDialog;
    private LiveRelatedCourseDialog relatedCourseDialog;
    /**
     * Holds the latest consult dialog so the click listener, created before the dialog is built,
     * can cancel it through this field.
     */
    private CustomDialog dialog = null;
    /**
     * Set by the soft keyboard listener and decides whether tv_send sends a message or opens the
     * consult dialog; that listener is registered only in live mode, so in playback this stays
     * false.
     */
    private boolean isShowKeyborad = false;

    @Override
    public int getLayoutId() {
        return R.layout.live_chat_fragment;
    }

    /**
     * The listener is registered before login so that the status and group callbacks triggered by
     * login reach this fragment. Both modes attach the same adapter over an empty list.
     */
    @Override
    public void initData() {
        // 页面控件
        UserManager.getInstance().setHandleMIMCMsgListener(this);
        rvLiveChat = getView().findViewById(R.id.rv_liveChat);
        etChat = getView().findViewById(R.id.et_chat);
        ivPresent = getView().findViewById(R.id.iv_present);
        ivRelatedCourse = getView().findViewById(R.id.iv_relatedCourse);
        tvChatPeopleCount = getView().findViewById(R.id.tv_chatPeopleCount);
        tvSend = getView().findViewById(R.id.tv_send);
        tvSeeLive = getView().findViewById(R.id.tv_seeLive);
        allChatBottom = getView().findViewById(R.id.all_chatBottom);
        allChatCount = getView().findViewById(R.id.all_chatCount);

        // 页面数据
        livePlayActivity = (LivePlayActivity) getActivity();
        // The cast requires the host to be a LivePlayActivity; any other host throws
        // ClassCastException here.
        isPlayback = livePlayActivity.getIntent().getBooleanExtra("isPlayback", false);
        liveID = getActivity().getIntent().getStringExtra("liveID");
        categoryId = getActivity().getIntent().getStringExtra("categoryId");
        // Playback never logs a chat user in, so chatRoomId stays null and onDestroy skips the
        // quit and logout steps.
        if (isPlayback) {
            allChatBottom.setVisibility(View.GONE);
            allChatCount.setVisibility(View.GONE);
            // 页面适配器
            rvLiveChat.setLayoutManager(new LinearLayoutManager(getContext()));
            chatAdapter = new LiveChatAdapter(getContext(), new ArrayList<LiveChatModel>());
            // 设置适配器
            rvLiveChat.setAdapter(chatAdapter);
            chatRoomRecordApi(liveID);

            queryCourseApi();
        } else {
            chatRoomId = getActivity().getIntent().getStringExtra("chatRoomId");
            ivPresent.setOnClickListener(this);
            tvSend.setOnClickListener(this);

            // 页面适配器
            rvLiveChat.setLayoutManager(new LinearLayoutManager(getContext()));
            chatAdapter = new LiveChatAdapter(getContext(), new ArrayList<LiveChatModel>());
            // 设置适配器
            rvLiveChat.setAdapter(chatAdapter);

            // Login starts a chain of callbacks: onHandleStatusChanged(ONLINE) joins the group,
            // then onHandleJoinUnlimitedGroup refreshes the online count and announces entry.
            if (!TextUtils.isEmpty(chatRoomId)) {
                MIMCUser user = UserManager.getInstance().newUser(UserInfoManger.getLoginUser().getId());
                if (user != null) {
                    user.login();
                }
            } else {
                ToastUtils.showToast(getContext(), "聊天室尚未打开, 请稍后进入直播间开始聊天!");
            }

            queryCourseApi();

            tvSeeLive.setOnClickListener(this);
            KeyboardUtils.registerSoftInputChangedListener(livePlayActivity, new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    // 获取屏幕高度
                    int heightPixels = ScreenUtils.getScreenSize(getContext(), true)[1];
                    // Example: on a 1920 px tall screen the threshold is 640, so a reported height
                    // of 800 counts as the keyboard being shown and 0 counts as hidden.
                    isShowKeyborad = height > heightPixels / 3;

                    // 切换底部发送或询问状态
                    if (isShowKeyborad) {
                        tvSend.setText("发送");
                    } else {
                        tvSend.setText("咨询");
                    }
                }
            });
        }
        // The related-course button is wired in both modes; in playback, ivPresent and tvSend get
        // no listener.
        ivRelatedCourse.setOnClickListener(this);
    }


    // 注销软键盘监听
    @Override
    public void onDestroyView() {
        // Unregistering here keeps the listener, which writes to tvSend, from running after the
        // view is gone.
        KeyboardUtils.unregisterSoftInputChangedListener(livePlayActivity);
        super.onDestroyView();
    }

    @Override
    public void requestData() {

    }

    /**
     * Replaces the input bar with the "see live" button; in playback mode it also reloads the chat
     * record and course list for the new directId.
     */
    public void noTalking(String directId, String categoryId) {
        tvSeeLive.setVisibility(View.VISIBLE);
        etChat.setVisibility(View.GONE);
        tvSend.setVisibility(View.GONE);
        ivPresent.setVisibility(View.GONE);
        if (isPlayback) {
            chatRoomRecordApi(directId);
            // liveID must be assigned before queryCourseApi because that method reads the field.
            // chatRoomRecordApi takes the id as an argument, so it can run first.
            liveID = directId;
            this.categoryId = categoryId;
            queryCourseApi();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_present: // 点击礼物按钮
                showPresentDialog();
                break;
            case R.id.iv_relatedCourse: // 点击相关课程按钮
                // relatedCourseDialog only exists after a course response has arrived, so an empty
                // or not yet loaded list shows a toast instead.
                if (liveQueryCourseS == null || liveQueryCourseS.size() == 0) {
                    ToastUtils.showToast(getContext(), "相关课程正在赶来中...");
                } else {
                    relatedCourseDialog.show();
                }
                break;
            case R.id.tv_seeLive: // 点击看直播
                tvSeeLive.setVisibility(View.GONE);
                etChat.setVisibility(View.VISIBLE);
                ivPresent.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.VISIBLE);
                // Restores the input views that noTalking hid, then asks the activity to reload
                // the stream.
                livePlayActivity.reloadLive();
                break;
            case R.id.tv_send: // 点击发送按钮
                // While the keyboard is up the button reads "发送" and sends; otherwise it reads
                // "咨询" and opens the QQ consult prompt.
                if (isShowKeyborad) {
                    sendMessage();
                } else {
                    dialigOpenQQ();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Quits the group before logging out, while the user is still connected. chatRoomId must
        // parse as a long, or Long.parseLong throws.
        if (!TextUtils.isEmpty(chatRoomId)) {
            MIMCUser user = UserManager.getInstance().getUser();
            if (user != null) {
                user.quitUnlimitedGroup(Long.parseLong(chatRoomId), null);
                user.logout();
            }
        }
        super.onDestroy();
    }

    /**
     * Builds and shows a confirm dialog; confirming opens a QQ chat with the number stored under
     * the "qq" key, and cancelling just closes it.
     */
    private void dialigOpenQQ() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        dialog.cancel();
                        break;
                    case R.id.tv_sure: // 打开QQ客服会话
                        if (QQUtils.isQQClientAvailable(mContext)) {
                            // The QQ number comes from shared preferences; an empty value still
                            // yields a URI, which the validity check below may reject.
                            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + UserInfoManger.getSPInfo("qq");
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            // The activity starts only when the intent resolves; otherwise nothing
                            // happens apart from closing the dialog.
                            if (QQUtils.isValidIntent(mContext, intent))
                                mContext.startActivity(intent);
                        } else {
                            ToastUtils.showToast(mContext, "您的手机还未安装QQ哦~");
                        }
                        // Reached on both the installed and not-installed paths, so the dialog
                        // always closes after confirm.
                        dialog.cancel();
                        break;
                }
            }
        };

        // A new dialog is built on every call and overwrites the field, so the listener always
        // cancels the one just shown.
        dialog = new CustomDialog.Builder(mContext)
                .setView(R.layout.dialog_sure_false).addViewOnclick(R.id.tv_sure, onClickListener).addViewOnclick(R.id.tv_cancel, onClickListener)
                .setDialogAnim(R.style.shake_dialog_adim_style).cancelTouchout(true).build();
        TextView tv_true = (TextView) dialog.findView(R.id.tv_sure);
        TextView tv_content = (TextView) dialog.findView(R.id.tv_content);
        TextView tv_title = (TextView) dialog.findView(R.id.tv_title);

        tv_title.setText("提示");
        // The same stored QQ number is shown in the dialog text so the user can add it by hand.
        tv_content.setText("请联系我们的客服MM的QQ:'" + UserInfoManger.getSPInfo("qq") + "'为您答疑解惑哦!");
        tv_true.setText("打开QQ");

        dialog.show();
    }

    /**
     * 发送消息
     *
     * @param code
     * @param chatMsg
     */
    private void sendTextMessage(int code, String chatMsg) {
        // The payload carries four keys: code, nickname, headPortrait and content. Both message
        // handlers and the playback record parser read these exact keys.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            // The nickname passes through nicknameEncrypt first, so a phone-number nickname is
            // sent masked.
            jsonObject.put("nickname", nicknameEncrypt(UserInfoManger.getLoginUser().getName()));
            jsonObject.put("headPortrait", UserInfoManger.getLoginUser().getHeadImg());
            jsonObject.put("content", chatMsg);

            UserManager instance = UserManager.getInstance();
            // With no user logged in, the message is dropped without any notice.
            if (instance.getUser() != null) {
                // The JSON is encoded with the platform default charset; the handlers decode it
                // with new String(bytes), which uses the same default.
                instance.sendGroupMsg(Long.parseLong(chatRoomId), jsonObject.toString().getBytes(), 103, true);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; a NumberFormatException from parsing chatRoomId
            // propagates to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 手机号加密
     *
     * @param nickname
     * @return
     */
    public static String nicknameEncrypt(String nickname) {
        // Masks digits 4 to 7 of the first 11-digit run that starts with '1'; for example,
        // "ab13812345678x" becomes "ab138****5678x". The nickname must not be null, and a string
        // shorter than 11 characters is returned unchanged.
        if (nickname.length() < 11) {
            return nickname;
        }

        char[] nickChars = nickname.toCharArray();
        StringBuilder stringBuilder = new StringBuilder();

        // These only mark two phases: scanning the prefix (orgin) and copying the number (mobile).
        byte orgin = 78;
        byte mobile = 89;
        byte count = 0;

        byte phase = orgin;
        for (int i = 0; i < nickChars.length; i++) {
            String character = String.valueOf(nickChars[i]);

            // In the prefix phase, a '1' with at least 11 characters left, counting itself, starts
            // the number; everything before it is appended in one go.
            if (phase == orgin && nickChars[i] == '1' && nickname.substring(i).length() >= 11) {
                stringBuilder.append(nickname.substring(0, i));
                phase = mobile;
            } else if (phase == orgin && nickname.substring(i).length() < 11) {
                break;
            }

            // Only digits advance count; a non-digit inside the number is copied as is and does
            // not end it.
            if (phase == mobile && "1234567890".contains(character)) {
                count++;
                // Counts 4 through 7 become '*'; counts 1 to 3 and 8 to 11 are kept.
                if (3 < count && count < 8) {
                    stringBuilder.append("*");
                } else {
                    stringBuilder.append(character);
                }

                // At the 11th digit, the rest of the string after it is appended unmasked and the
                // result is returned.
                if (count == 11) {
                    return stringBuilder.append(nickname.substring(i + 1)).toString();
                }
            } else if (phase == mobile) {
                stringBuilder.append(character);
            }
        }
        // Reached when the scan ends before 11 digits are counted; the partial builder is
        // discarded and the input is returned unchanged.
        return nickname;
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Besides hiding the keyboard, this clears etChat; onHandleMessage calls it for each
        // group-type message it parses.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide call needs a focused view for its window token; with no focus, only the
            // text is cleared.
            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
            etChat.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        // Trimming means input made only of whitespace is rejected with the prompt toast.
        String chatMsg = etChat.getText().toString().trim();
        if (TextUtils.isEmpty(chatMsg)) {
            ToastUtils.showToast(getContext(), "请输入您想要表达的内容");
            return;
        }

        // Nothing is added to the list here; rows are added only from the incoming message
        // callbacks.
        sendTextMessage(201, chatMsg);
    }


    /**
     * 显示礼物
     */
    private void showPresentDialog() {
        // The dialog is created once and reused. Each chosen gift id is sent as the content of a
        // code 202 message.
        if (presentDialog == null) {
            presentDialog = new LivePlayPresentDialog(getContext());
            presentDialog.setOnPresentListener(new LivePlayPresentDialog.OnPresentListener() {
                @Override
                public void present(String presentId) {
                    sendTextMessage(202, presentId);
                }
            });
        }
        presentDialog.show();
    }


    // ************************** 项目接口 **************************

    /**
     * 获取融云Token
     */
    private void getChatTokenApi() {
        // Sends an empty token when no user is logged in; a non-empty result is stored through
        // UserInfoManger.setRongToken.
        Map<String, String> map = new HashMap<>(2);

        map.put("token", UserInfoManger.getLoginUser() == null ? "" : UserInfoManger.getLoginUser().getToken());
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        post("https://service.example/yd-interface/mine/get-ry-token", map, "", REQUEST_CODE_RONG_TOKEN);
    }

    /**
     * 查询课程
     */
    private void queryCourseApi() {
        // Category ids come from shared preferences under "categoryIdS", not from the categoryId
        // field. A logged-in user is required here, since getLoginUser() is dereferenced without a
        // check.
        Map<String, String> map = new HashMap<>(2);

        map.put("categoryIds", UserInfoManger.getSPInfo("categoryIdS"));
        map.put("directId", liveID);
        map.put("loginId", UserInfoManger.getLoginUser().getId());
        post("https://service.example/yd-interface/directBroadcast/product-list-v2", map, "", REQUEST_CODE_QUERY_COURSE, false);
    }

    /**
     * 添加历史消息
     */
    private void addHistoryMessageApi(String content) {
        // A new formatter is built per call, and the time is formatted in the device's default
        // time zone.
        SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, String> map = new HashMap<>(4);

        map.put("loginId", UserInfoManger.getLoginUser().getId());
        map.put("directId", liveID);
        map.put("content", content);
        map.put("chatDate", formate.format(new Date(System.currentTimeMillis())));

        post("https://service.example/yd-interface/directBroadcast/insert-memberChatLog", map, "", REQUEST_CODE_ADD_CHAT_HISTORY, false);
    }

    /**
     * 增加视频播放次数
     */
    private void addViewCountApi() {
        // Reports one view of liveID; its response has no case in handlerRespSuccess.
        Map<String, String> map = new HashMap<>(1);

        map.put("id", liveID);
        post("https://service.example/yd-interface/directBroadcast/viewNumber", map, "", REQUECT_CODE_ADD_VIEW_COUNT, false);
    }

    /**
     * 添加购买记录
     */
    private void addProductClickListenerApi(String productId) {
        // Called from the related-course dialog's buy callback to log which product was clicked
        // for this live session.
        Map<String, String> map = new HashMap<>(3);

        map.put("loginId", UserInfoManger.getLoginUser().getId());
        map.put("directId", liveID);
        map.put("productId", productId);

        post("https://service.example/yd-interface/directBroadcast/insert-memberDirectProductLog", map, "", REQUEST_CODE_ADD_PRODUCT_CLICK_COUNT, false);
    }

    /**
     * 获取聊天室回放记录
     */
    private void chatRoomRecordApi(String liveId) {
        // The id is passed in rather than read from liveID, so noTalking can load a record before
        // it updates the field.
        Map<String, String> map = new HashMap<>(1);
        map.put("directId", liveId);

        post("https://service.example/yd-interface/directBroadcast/chatRecord", map, "", REQUEST_CODE_LIVE_CHAT_ROOM_RECORD);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String result) {
        // The base handler runs first, and each case below then parses result for its own request
        // code.
        super.handlerRespSuccess(requestCode, result);
        switch (requestCode) {
            case REQUEST_CODE_RONG_TOKEN: // 获取融云Token
                if (!TextUtils.isEmpty(result)) {
                    UserInfoManger.setRongToken(result);
                } else {
                    ToastUtils.showToast(getContext(), "无法进入聊天室, 请稍后重试或联系客服人员!");
                }
                break;
            case REQUEST_CODE_QUERY_COURSE: // 查询课程
                // The course list is replaced with each response; the click handler reads it to
                // decide whether the dialog can be shown.
                liveQueryCourseS = JSON.parseArray(result, LiveQueryCourseModel.class);

                // The dialog and its buy listener are made only once; later responses just push
                // the new list through setData.
                if (relatedCourseDialog == null) {
                    relatedCourseDialog = new LiveRelatedCourseDialog(getContext(), liveQueryCourseS);
                    relatedCourseDialog.setOnBuyClickListener(new LiveRelatedCourseDialog.OnBuyClickListener() {
                        @Override
                        public void click(String productId) {
                            addProductClickListenerApi(productId);
                        }
                    });
                } else {
                    relatedCourseDialog.setData(liveQueryCourseS);
                }
                break;
            case REQUEST_CODE_LIVE_CHAT_ROOM_RECORD:  // 获取聊天室回放记录
                List<LiveChatModel> liveChatS = new ArrayList<>();
                List<ChatRecordModel> chatRecordS = JSON.parseArray(result, ChatRecordModel.class);
                // A null or empty record list skips the loop, so the adapter is set to an empty
                // list.
                if (chatRecordS != null && chatRecordS.size() > 0) {
                    for (ChatRecordModel chatRecordModel : chatRecordS) {
                        if (TextUtils.equals(chatRecordModel.content, REGULAR_REFRESH_COUNT)) {
                            continue;
                        }
                        try {
                            // Records written by addHistoryMessageApi hold the raw message JSON,
                            // so they decode with the same four keys used when sending.
                            JSONObject jsonObject = new JSONObject(chatRecordModel.content);
                            int code = jsonObject.getInt("code");

                            LiveChatModel liveChatModel = new LiveChatModel();
                            liveChatModel.isI = true;
                            liveChatModel.code = code;
                            liveChatModel.nickName = jsonObject.getString("nickname");
                            liveChatModel.headPortrait = jsonObject.getString("headPortrait");
                            liveChatModel.chatContent = jsonObject.getString("content");

                            liveChatS.add(liveChatModel);
                        } catch (JSONException e) {
                            // 非JSON格式的记录按普通文本消息处理
                            LiveChatModel liveChatModel = new LiveChatModel();
                            // This branch is also taken when the content is JSON but lacks any of
                            // the four keys, because getInt and getString throw JSONException. The
                            // raw content is then shown with the record's own name and headImg.
                            liveChatModel.isI = true;
                            liveChatModel.code = 201;
                            liveChatModel.nickName = chatRecordModel.name;
                            liveChatModel.headPortrait = chatRecordModel.headImg;
                            liveChatModel.chatContent = chatRecordModel.content;

                            liveChatS.add(liveChatModel);
                        }
                    }
                }

                // setDatas replaces the whole list, so calling noTalking again in playback shows
                // only the new session's record.
                chatAdapter.setDatas(liveChatS);
                break;
        }
    }

// ************************** 用户管理接口和相关方法 **************************

    private int testCount = 0;

    @Override
    public void onHandleMessage(final ChatMsg chatMsg) {
        // All view work is posted to the UI thread with runOnUiThread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] msgContent = chatMsg.getMsg().getContent();
                String content = new String(msgContent);
                LiveChatModel liveChatModel = new LiveChatModel();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // Only messages whose getSingle() is false are handled; others are parsed and
                    // then ignored.
                    if (!chatMsg.getSingle()) {
                        int code = jsonObject.getInt("code");
                        // This runs before the code check, so even a 203 notice hides the keyboard
                        // and clears the input box.
                        hideKeyboard();
                        if (code != 203) {
                            liveChatModel.chatContent = jsonObject.getString("content");

                            // The raw JSON string is stored as history; this is the content the
                            // playback parser decodes later.
                            addHistoryMessageApi(content);

                            liveChatModel.isI = true;
                            liveChatModel.nickName = jsonObject.getString("nickname");
                            liveChatModel.headPortrait = jsonObject.getString("headPortrait");
                            liveChatModel.code = jsonObject.getInt("code");

                            chatAdapter.addItem(liveChatModel);
                            // Scrolls to the last index so the new row is visible; the adapter has
                            // at least one item here because one was just added.
                            rvLiveChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                } catch (JSONException e) {
                    // 无法解析的消息直接忽略
                }
            }
        });
    }

    @Override
    public void onHandleGroupMessage(final ChatMsg chatMsg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                byte[] msgContent = chatMsg.getMsg().getContent();
                String content = new String(msgContent);
                LiveChatModel liveChatModel = new LiveChatModel();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (!chatMsg.getSingle()) {
                        // Messages from any group other than chatRoomId are dropped.
                        if (!TextUtils.equals(chatMsg.getGroupId(), chatRoomId)) {
                            return;
                        }

                        int code = jsonObject.getInt("code");

                        // A 203 entry notice adds no row; it only triggers a refresh of the online
                        // count, which is how the count follows people joining.
                        if (code == 203) {
                            UserManager.getInstance().queryUnlimitedGroupOnlineUsers(Long.parseLong(chatRoomId));
                        } else {

                            liveChatModel.code = code;
                            liveChatModel.chatContent = jsonObject.getString("content");
                            liveChatModel.isI = true;
                            liveChatModel.nickName = jsonObject.getString("nickname");
                            liveChatModel.headPortrait = jsonObject.getString("headPortrait");
                            chatAdapter.addItem(liveChatModel);
                            rvLiveChat.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }
                    }
                } catch (JSONException e) {
                    // 无法解析的消息直接忽略
                }
            }
        });
    }

    @Override
    public void onHandleSendMessageTimeout(MIMCMessage message) {

    }

    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage messageGroup) {
        // Only group sends report a timeout to the user; the one-to-one timeout callback above is
        // empty.
        ToastUtils.showToast(getContext(), "发送消息超时");
    }

    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {
        // Joining happens on every switch to ONLINE, so a reconnect rejoins chatRoomId.
        if (status == MIMCConstant.OnlineStatus.ONLINE) {
            UserManager.getInstance().getUser().joinUnlimitedGroup(Long.parseLong(chatRoomId), null);
        }
    }

    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {

    }

    @Override
    public void onHandleCreateGroup(String token, boolean success) {

    }

    @Override
    public void onHandleQueryGroupInfo(String token, boolean success) {

    }

    @Override
    public void onHandleQueryGroupsOfAccount(String token, boolean success) {

    }

    @Override
    public void onHandleQueryUnlimitedGroups(String token, boolean success) {

    }

    @Override
    public void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg) {
        // Code 0 is the only value treated as success; any other code shows the returned error
        // message.
        if (code == 0) {
            UserManager.getInstance().queryUnlimitedGroupOnlineUsers(Long.parseLong(chatRoomId));
            // Announces this user's entry with an empty 203 message; receivers respond by
            // refreshing their online count.
            sendTextMessage(203, "");
        } else {
            ToastUtils.showToast(getContext(), "加入聊天室失败: " + errMsg);
        }
    }

    @Override
    public void onHandleQueryUnlimitedGroupOnlineUsers(String result, boolean success) {
        // When success is false, nothing happens and the displayed count stays as it was.
        if (success) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Expects a body with a top-level code of 200 and the user count at data.userCnt.
                if (jsonObject.getInt("code") == 200) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The value is read inside the runnable, so a missing key is
                                // caught here and the text is left as it was.
                                tvChatPeopleCount.setText(String.valueOf(jsonObject.getJSONObject("data").getInt("userCnt")));
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                } else {
                    // A non-200 code shows the server's message field as a toast.
                    ToastUtils.showToast(getContext(), "查询在线人数失败: " + jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHandleQueryUnlimitedGroupMembers(String result, boolean success) {

    }


    @Override
    public void onHandleJoinGroup(String token, boolean success) {

    }

    @Override
    public void onHandleKickGroup(String token, boolean success) {

    }

    @Override
    public void onHandleQuitGroup(String token, boolean success) {

    }

    @Override
    public void onHandleQuitUnlimitedGroup(long topicId, int code, String msg) {

    }

    @Override
    public void onHandleDismissUnlimitedGroup(String token, boolean success) {

    }

    @Override
    public void onHandleDismissGroup(String token, boolean success) {

    }

    @Override
    public void onHandleUpdateGroup(String token, boolean success) {

    }

    @Override
    public void onHandlePullP2THistory(String token, boolean success) {

    }

    @Override
    public void onHandlePullP2PHistory(String token, boolean success) {

    }

    /**
     * 发送测试消息(未使用)
     */
    private void sendTestMessage() {
        // testCount caps the recursion: the first call sets it to 1 and sends once, and the nested
        // call returns straight away, so one message is sent per fragment instance.
        if (testCount > 0) {
            return;
        }
        testCount++;
        sendTextMessage(201, "它还在发, 它真的遭不住，测试数据:" + testCount);
        sendTestMessage();
    }

}
