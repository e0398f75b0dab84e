/*
 * Shows a paged list of course discussions, lets the user post a new discussion or a reply, and
 * patches the local list from each server response instead of reloading it. initData reads the
 * fragment arguments, builds the adapter over the shared videoForumData list and watches the input
 * box. requestData and onLoadMore both fetch the page numbered by pageno. Every response arrives
 * in handlerRespSuccess, keyed by request code: list pages are appended, a new discussion is put
 * at the top, and a reply is put at the top of the reply list of the item at position.
 * setDiscussionType switches the input box between discussion mode and reply mode, and
 * parentForumId and position must name the reply target before a reply is sent.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.DiscussionAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.modle.MineMyForumBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@NBSInstrumented
public class DiscussionFragment extends BaseFragment implements OnLoadMoreListener {

    /**
     * Request codes tell handlerRespSuccess which response it is handling. VIDEO_LIKEUP_REQUST has
     * no case there, so a like-up response only re-runs the empty-state check.
     */
    private static final int VIDEO_VIDEO_FORUM_LIST_REQUST = 1; // 课程讨论列表
    private static final int VIDEO_REL_FORUM_REQUST = 2;        // 发布讨论
    private static final int VIDEO_REL_FORUM_R_REQUST = 3;      // 发布回复//点赞
    private static final int VIDEO_LIKEUP_REQUST = 4;         // 点赞


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.edit_publish)
    EditText edit_publish;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.linear_no_data)
    LinearLayout linear_no_data;
    /**
     * Sent as broadcastManagerId for list and like-up requests, but under the key curriculumId
     * when publishing.
     */
    String broadcastManagerId;
    String productId;
    public String curriculumname;
    /**
     * Sent only with reply requests (VIDEO_REL_FORUM_R_REQUST), so it must already hold the target
     * discussion's id when onClick runs in reply mode.
     */
    public String parentForumId;

    /**
     * Next page to request. It starts at 1 and is incremented only after a non-empty page arrives,
     * so an empty page is requested again on the next load-more. Example: page 1 returns 10 items,
     * then pageno becomes 2.
     */
    int pageno = 1;
    DiscussionAdapter mDiscussionAdapter;
    /**
     * 0 sends a new discussion and 1 sends a reply; onClick uses it to pick the request code.
     */
    public int discussionType = 0;
    /**
     * True only while the input box holds non-whitespace text; onClick ignores taps while it is
     * false.
     */
    private boolean isDiscussion = false;
    /**
     * Index into videoForumData of the discussion that a successful reply is attached to; it must
     * be in range when the reply response arrives.
     */
    public int position = 0;

    /**
     * Stores the three ids in the arguments bundle under the same keys that initData reads back,
     * so the keys in both places must match.
     */
    public DiscussionFragment newInstance(String broadcastManagerId, String productId, String curriculumname) {
        DiscussionFragment discussionFragment = new DiscussionFragment();
        Bundle bundle = new Bundle();// 系统重建页面时由参数恢复
        bundle.putString("broadcastManagerId", broadcastManagerId);
        bundle.putString("productId", productId);
        bundle.putString("curriculumname", curriculumname);
        discussionFragment.setArguments(bundle);
        return discussionFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discussion;
    }

    @Override
    public void requestData() {
        getVideoForumList(true);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        isInitRequestData = true;
        broadcastManagerId = getArguments().getString("broadcastManagerId");
        productId = getArguments().getString("productId");
        curriculumname = getArguments().getString("curriculumname");
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The one list shared with the adapter. Later changes mutate this list and then call
        // setDatas with it.
        videoForumData = new ArrayList<>();
        mDiscussionAdapter = new DiscussionAdapter(mContext, R.layout.item_discussion, videoForumData, this);
        swipe_target.setLayoutManager(new LinearLayoutManager(mContext));
        swipe_target.setAdapter(mDiscussionAdapter);
        edit_publish.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming keeps whitespace-only input in the grey, disabled state, because
                // isDiscussion stays false.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    tv_publish.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    isDiscussion = false;
                } else {
                    tv_publish.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    isDiscussion = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 模拟发布的讨论
     */
    public void setVideoRelForumData(MineMyForumBean mineMyForumBean) {
        // Index 0 puts the new post at the top. Paging is not affected because pageno is not
        // touched.
        videoForumData.add(0, mineMyForumBean);
        mDiscussionAdapter.setDatas(videoForumData);

    }

    /**
     * 设置讨论回复
     */
    public void setVideoRel(MineMyForumBean mineMyForumBean) {
        // Server items may arrive without a reply list, so one is created before the reply is
        // inserted at its head.
        if (videoForumData.get(position).getReplyList() == null) {
            ArrayList<MineMyForumBean> mineMyForumBeans = new ArrayList<>();
            videoForumData.get(position).setReplyList(mineMyForumBeans);
        }
        videoForumData.get(position).getReplyList().add(0, mineMyForumBean);
        mDiscussionAdapter.setDatas(videoForumData);
    }

    /**
     * 设置是评论还是回复
     *
     * @param discussionType
     */
    public void setDiscussionType(int discussionType, String string) {
        // Values other than 0 and 1 leave both the mode and the hint unchanged.
        if (discussionType == 1) {
            this.discussionType = 1;
            edit_publish.setHint(string);
        } else if (discussionType == 0) {
            this.discussionType = 0;
            edit_publish.setHint(string);
        }
    }

    @OnClick({R.id.tv_publish})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_publish:
                // Publishing needs text in the box; the mode chosen by setDiscussionType decides
                // whether a discussion or a reply is sent.
                if (isDiscussion) {
                    if (discussionType == 0) {
                        getVideoRelForum(edit_publish.getText().toString(), VIDEO_REL_FORUM_REQUST); // 发布讨论
                    } else {
                        getVideoRelForum(edit_publish.getText().toString(), VIDEO_REL_FORUM_R_REQUST); // 发布回复
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 封装一些参数和url
     *
     * @param isSrfresh
     */
    private void getVideoForumList(boolean isSrfresh) {
        // Without both ids no request is sent at all, which can happen if the fragment was created
        // without these arguments.
        if (TextUtils.isEmpty(broadcastManagerId) || TextUtils.isEmpty(productId)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("broadcastManagerId", broadcastManagerId);
        map.put("productId", productId);
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("pageno", pageno + "");
        // isSrfresh is passed through to BaseFragment.post: the initial load passes true and
        // load-more passes false.
        post("https://api.lesson-site.example/yd-interface/video/video-forum-list", map, "正在加载...", VIDEO_VIDEO_FORUM_LIST_REQUST, isSrfresh);
    }

    /**
     * 封装一些参数和url
     *
     * @param requestCode
     */
    public void getVideoRelForum(String content, int requestCode) {
        Map<String, String> map = new HashMap<String, String>();
        // parentForumId goes only into replies; a new discussion omits the key entirely.
        if (requestCode == VIDEO_REL_FORUM_R_REQUST) {
            map.put("parentForumId", parentForumId);
        }
        map.put("curriculumId", broadcastManagerId);
        map.put("productId", productId);
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("content", content);
        post("https://api.lesson-site.example/yd-interface/video/rel-forum", map, "正在加载...", requestCode);
    }

    /**
     * 封装一些参数和url
     *
     * @param forumId
     */
    public void getVideoLikeup(String forumId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("broadcastManagerId", broadcastManagerId);
        map.put("productId", productId);
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("forumId", forumId);
        // The page is always "1", the loading message is empty and the refresh flag is false.
        map.put("pageno", "1");
        post("https://api.lesson-site.example/yd-interface/video/likeup", map, "", VIDEO_LIKEUP_REQUST, false);
    }

    /**
     * Only the list, discussion and reply codes are handled here; every other successful code only
     * runs the empty-state check at the end.
     */
    @Override
    protected void handlerRespSuccess(int requestCode, String responseBody) {
        super.handlerRespSuccess(requestCode, responseBody);
        switch (requestCode) {
            case VIDEO_VIDEO_FORUM_LIST_REQUST:
                // The body is parsed as a JSON array. A non-empty page is appended to the end of
                // the shared list, and only then is pageno advanced.
                List<MineMyForumBean> videoForums = JSON.parseArray(responseBody, MineMyForumBean.class);
                if (videoForums != null && videoForums.size() > 0) {
                    videoForumData.addAll(videoForums);
                    mDiscussionAdapter.setDatas(videoForumData);
                    pageno++;
                }
                // Ends the load-more spinner that onLoadMore started, whether or not the page had
                // items.
                if (swipeToLoadLayout.isShown()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                break;
            case VIDEO_REL_FORUM_REQUST: // 讨论
                MineMyForumBean newForumBean = JSON.parseObject(responseBody, MineMyForumBean.class);

                if (newForumBean != null) {
                    // The time label is set locally to "刚刚" so the new post shows at once without
                    // a reload.
                    newForumBean.setRelDate("刚刚");
                    setVideoRelForumData(newForumBean);
                    edit_publish.setText("");
                }
                break;
            case VIDEO_REL_FORUM_R_REQUST: // 回复
                MineMyForumBean mineMyForumBean = JSON.parseObject(responseBody, MineMyForumBean.class);

                if (mineMyForumBean != null) {
                    setVideoRel(mineMyForumBean);
                    edit_publish.setText("");
                    // After a reply succeeds, the box returns to discussion mode with its default
                    // hint, so the next tap posts a new discussion.
                    setDiscussionType(0, "发起讨论大家一起解决吧");
                }
                break;
        }
        // The empty-state view is recomputed after every successful response, so a first page with
        // no items shows linear_no_data and hides the list.
        if (videoForumData.size() == 0) {
            linear_no_data.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            linear_no_data.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上拉加载的回调
     */
    @Override
    public void onLoadMore() {
        // Passes false as the refresh flag, unlike the initial load in requestData.
        getVideoForumList(false);
    }

    @Override
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(requestCode, call, e, isNetWorkError);
        // Any failed request, including a list or like-up request, drops reply mode and restores
        // the default hint.
        setDiscussionType(0, "发起讨论大家一起解决吧");

        if (swipeToLoadLayout.isShown()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Created in initData, so no list or response code may run before initData.
     */
    private List<MineMyForumBean> videoForumData;
}
