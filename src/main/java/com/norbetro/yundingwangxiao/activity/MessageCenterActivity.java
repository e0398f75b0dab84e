/*
 * Four message tabs share one RecyclerView. Each tab click recolors the tabs and sets type to 1–4
 * from the tab's order. It then installs a new empty adapter of the matching kind and posts the
 * list request, with type as both the parameter and the request code. A reply only fills the list
 * when its code still equals the current type, so a late reply for a tab already left is dropped.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.DiscussionMessageAdapter;
import com.norbetro.yundingwangxiao.adapter.LikeMessageAdapter;
import com.norbetro.yundingwangxiao.adapter.OrderMessageAdapter;
import com.norbetro.yundingwangxiao.adapter.SystemMessageAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.widgets.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 消息中心: 系统、点赞、订单、讨论 四类消息, 点击标签切换列表
 */
public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.tv_system)
    TextView tv_system;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.tv_discussion)
    TextView tv_discussion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 1 is system, 2 is like, 3 is order and 4 is discussion, taken from each tab's index in the
     * array built in onClick plus one.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Opens the system tab at start through the same path a real click takes.
        onClick(tv_system);
    }

    @OnClick({R.id.tv_system, R.id.tv_like, R.id.tv_order, R.id.tv_discussion})
    public void onClick(View v) {
        TextView[] tabs = {tv_system, tv_like, tv_order, tv_discussion};
        for (int i = 0; i < tabs.length; i++) {
            // Only the clicked tab is blue; the other three reset to the normal text color.
            tabs[i].setTextColor(ContextCompat.getColor(this, tabs[i] == v ? R.color.text_blue : R.color.text_color));
            if (tabs[i] == v) {
                // For example, tv_order sits at index 2, so type becomes 3.
                type = i + 1;
            }
        }
        CommonAdapter<String> adapter;
        if (v == tv_system) {
            // Each switch starts from a new empty list, so the old tab's items disappear while the
            // new request is pending.
            adapter = new SystemMessageAdapter(this, R.layout.item_system_message, new ArrayList<String>());
        } else if (v == tv_like) {
            adapter = new LikeMessageAdapter(this, R.layout.item_like_message, new ArrayList<String>());
        } else if (v == tv_order) {
            adapter = new OrderMessageAdapter(this, R.layout.item_order_message, new ArrayList<String>());
        } else {
            adapter = new DiscussionMessageAdapter(this, R.layout.item_discussion_message, new ArrayList<String>());
        }
        recyclerView.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        map.put("type", String.valueOf(type));
        // Using type as the request code lets handlerRespSuccess tell which tab a reply belongs
        // to.
        post("https://www.app.example/yd-interface/mine/my-message-list", map, "正在加载...", type);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // Every adapter set in onClick is a CommonAdapter<String>, which the cast below relies on;
        // a code that no longer matches type is ignored.
        if (requestCode == type) {
            ((CommonAdapter<String>) recyclerView.getAdapter()).setDatas(JSON.parseArray(data, String.class));
        }
    }
}
