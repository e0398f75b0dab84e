/*
 * Shows a paged list of video notes for one broadcast and product, and lets the user add a note
 * from a bottom dialog. initData reads both ids from the arguments and builds the adapter over
 * videoNotesData. That list is shared by the adapter, the response handler and setVideoNotesBean.
 * requestData and onLoadMore both call getVideoNotesList, which posts the current pageno.
 * handlerRespSuccess routes each response by request id: a list page is appended, deduplicated and
 * advances pageno, and a published note is inserted at the top. After either kind of response it
 * switches between the empty-state view and the list.
 */
package com.norbetro.yundingwangxiao.frament;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.NoteAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.VideoNotesBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 笔记模块
 *
 */
@NBSInstrumented
public class NoteFragment extends BaseFragment implements OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.action_button)
    FloatingActionButton action_button;
    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;

    /**
     * Request ids passed to post and handed back to handlerRespSuccess and handlerRespFailed,
     * which use them to tell a list page from a note publish.
     */
    private static final int VIDEO_VIDEO_NOTES_LIST_REQUST = 1;
    private static final int VIDEO_REL_NOTES_REQUST = 2;

    private NoteAdapter mNoteAdapter;
    private CustomDialog dialog;
    /**
     * Same list instance the adapter is built over. Pages are appended to it and a newly published
     * note is inserted at index 0.
     */
    private List<VideoNotesBean> videoNotesData;
    String broadcastManagerId;
    String productId;
    /**
     * 1-based page sent with each list request. It advances only when a response holds at least
     * one note, so an empty page is requested again on the next load-more.
     */
    int pageno = 1;
    /**
     * True only while the dialog's text has non-whitespace content, and only then does the publish
     * button send anything.
     */
    private boolean isCheck = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_note;
    }

    @Override
    public void requestData() {
        // Passes true so this load shows the "正在加载..." progress text, unlike load-more.
        getVideoNotesList(true);
    }

    @OnClick({R.id.action_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_button:
                showDialogNote();
                break;
        }
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        // Assumes the fragment was given arguments as newInstance builds them. If either id is
        // missing, getVideoNotesList returns without posting.
        broadcastManagerId = getArguments().getString("broadcastManagerId");
        productId = getArguments().getString("productId");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(mContext));
        videoNotesData = new ArrayList();
        mNoteAdapter = new NoteAdapter(mContext, R.layout.item_note, videoNotesData);
        swipe_target.setAdapter(mNoteAdapter);
    }

    public NoteFragment newInstance(String broadcastManagerId, String productId) {
        NoteFragment mNoteFragment = new NoteFragment();
        Bundle bundle = new Bundle();// 系统重建页面时由参数恢复
        bundle.putString("broadcastManagerId", broadcastManagerId);
        bundle.putString("productId", productId);
        mNoteFragment.setArguments(bundle);
        return mNoteFragment;
    }

    /**
     * 添加弹窗
     */
    private void showDialogNote() {
        // Reset on each open, because every dialog gets a fresh, empty EditText.
        isCheck = false;
        View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                }
            }
        };

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_note, null);
        EditText et_content = view.findViewById(R.id.et_content);
        Button btn_publish = view.findViewById(R.id.btn_publish);
        // Measured here so getMeasuredHeight can size the dialog; its width is the full screen
        // width from the display metrics.
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        dialog = new CustomDialog.Builder(mContext).setView(view)
                .setWidthPX(dm.widthPixels).setHeightPX(view.getMeasuredHeight())
                .setDialogAnim(R.style.BottomDialog).addViewOnclick(R.id.btn_publish, mListener).
                        setDialogPosition(Gravity.BOTTOM).cancelTouchout(true).build();
        dialog.show();
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so "   " counts as empty: the button keeps its normal
                // background and publishing stays off.
                if (s.toString().trim().length() == 0) {
                    btn_publish.setBackgroundResource(R.drawable.selector_btn_publish_nomal);
                    isCheck = false;
                } else {
                    btn_publish.setBackgroundResource(R.drawable.selector_btn_publish_selector);
                    isCheck = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCheck) {
                    // Sends the untrimmed text and closes the dialog at once. The note only
                    // appears in the list when the server's reply reaches setVideoNotesBean.
                    getVideoRelNotes(et_content.getText().toString());
                    dialog.cancel();
                }
            }
        });
        // Posted to run after show() returns instead of being called directly.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard();
            }
        }, 10);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        hideKeyboard();
                    }
                }, 10);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only when some view has focus, since the window token is taken from that view.
            if (imm.isActive() && getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, the token lookup throws and the catch below swallows it, so
            // toggleSoftInput is skipped.
            imm.showSoftInputFromInputMethod(getActivity().getCurrentFocus().getWindowToken(), 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The server's reply is labelled "刚刚" locally and put first. Unlike list pages, it is not
     * passed through removeDuplicate.
     */
    private void setVideoNotesBean(VideoNotesBean mVideoNotesBean) {
        mVideoNotesBean.setRelDate("刚刚");
        videoNotesData.add(0, mVideoNotesBean);
        mNoteAdapter.setDatas(videoNotesData);
    }

    private void getVideoNotesList(boolean isShowDialog) {
        // All three values are needed. If any is empty, no request is sent and nothing on screen
        // changes.
        if (TextUtils.isEmpty(broadcastManagerId) || TextUtils.isEmpty(productId) || TextUtils.isEmpty(UserInfoManger.getSPInfo("loginUserId"))) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("broadcastManagerId", broadcastManagerId);
        params.put("productId", productId);
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        params.put("pageno", pageno + "");
        post("https://api.example/yd-interface/video/video-notes-list", params, "正在加载...", VIDEO_VIDEO_NOTES_LIST_REQUST, isShowDialog);
    }

    private void getVideoRelNotes(String content) {
        Map<String, String> params = new HashMap<>();
        // The publish request sends broadcastManagerId under the key curriculumId, while the list
        // request uses broadcastManagerId.
        params.put("curriculumId", broadcastManagerId);
        params.put("productId", productId);
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        params.put("content", content);
        post("https://api.example/yd-interface/video/rel-notes", params, "正在添加...", VIDEO_REL_NOTES_REQUST);
    }

    /**
     * Dedupes in place by VideoNotesBean's equals and hashCode, keeping the first copy in its
     * original order, and returns the same list. For example, [A, B, A] becomes [A, B].
     */
    public List<VideoNotesBean> removeDuplicate(List<VideoNotesBean> list) {
        HashSet uniqueNotes = new LinkedHashSet(list);
        list.clear();
        list.addAll(uniqueNotes);
        return list;
    }

    @Override
    protected void handlerRespSuccess(int requestId, String retString) {
        super.handlerRespSuccess(requestId, retString);
        switch (requestId) {
            case VIDEO_VIDEO_NOTES_LIST_REQUST:
                List<VideoNotesBean> videoNotes = JSON.parseArray(retString, VideoNotesBean.class);
                if (videoNotes != null && videoNotes.size() > 0) {
                    // Appended and then deduplicated, so a note already shown from an earlier page
                    // or a recent publish is kept once, as far as VideoNotesBean equality judges.
                    videoNotesData.addAll(videoNotes);
                    mNoteAdapter.setDatas(removeDuplicate(videoNotesData));
                    // For example, after page 1 returns notes, pageno becomes 2 for the next
                    // load-more.
                    pageno++;
                }
                // isShown is false while the empty-state branch below has hidden the layout; in
                // that case the call is skipped.
                if (swipeToLoadLayout.isShown()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                break;
            case VIDEO_REL_NOTES_REQUST:
                VideoNotesBean mVideoNotesBean = JSON.parseObject(retString, VideoNotesBean.class);
                if (mVideoNotesBean != null) {
                    setVideoNotesBean(mVideoNotesBean);
                }
                break;
        }
        // Runs after both request types. If the first page is empty, the placeholder shows; a
        // successful publish then makes the size 1 and brings the list back.
        if (videoNotesData.size() == 0) {
            linear_no_data.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            linear_no_data.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handlerRespFailed(int requestId, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(requestId, call, e, isNetWorkError);
        // Any failed request, list or publish, stops the load-more indicator. pageno and the list
        // are left unchanged, so the next pull asks for the same page.
        if (swipeToLoadLayout.isShown()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void onLoadMore() {
        // Passes false so no progress dialog appears over the swipe layout's own load-more
        // indicator.
        getVideoNotesList(false);
    }

}
