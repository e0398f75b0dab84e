/*
 * Shows the about-us screen: one request fills the WeChat account text and three lists, and each
 * of three rows opens a dialog listing one of them. handlerRespSuccess replaces the lists, and
 * onClick builds a new adapter over the current list on every tap. A tap before the reply arrives
 * therefore shows the initial empty list.
 */
package com.norbetro.yundingwangxiao.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.AboutAppAdapter;
import com.norbetro.yundingwangxiao.adapter.ContactInformationAdapter;
import com.norbetro.yundingwangxiao.adapter.WaysOfCooperationAdapter;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.base.CustomDialog;
import com.norbetro.yundingwangxiao.modle.AboutAppBean;
import com.norbetro.yundingwangxiao.modle.ContactInformationBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 关于我们: 微信公众号; 关于APP、合作方式、联系方式三项, 点击在对话框中列出
 */
public class AboutUsActivity extends BaseActivity {
    private static final int ABOUT_US_REQUEST = 1;

    @BindView(R.id.linear_about_app)
    LinearLayout linear_about_app;
    @BindView(R.id.linear_ways_of_cooperation)
    LinearLayout linear_ways_of_cooperation;
    @BindView(R.id.linear_contact_information)
    LinearLayout linear_contact_information;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wechat)
    TextView tv_wechat;

    private List<AboutAppBean> aboutApp = new ArrayList<>();
    private List<AboutAppBean> cooperation = new ArrayList<>();
    private List<ContactInformationBean> contact = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        // requestData is never called in this class; setting this flag is what lets the base
        // activity run it.
        isInitRequestData = true;
    }

    @Override
    public void requestData() {
        get("https://www.school.example/yd-interface/mine/about-us", null, "正在加载...", ABOUT_US_REQUEST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // The reply is one object: its wechat field is plain text, and its aboutApp, cooperation
        // and contact fields are JSON arrays parsed into beans. Each reply replaces the lists
        // rather than adding to them.
        JSONObject aboutUs = JSON.parseObject(data);
        tv_wechat.setText(aboutUs.getString("wechat"));
        aboutApp = JSON.parseArray(aboutUs.getString("aboutApp"), AboutAppBean.class);
        cooperation = JSON.parseArray(aboutUs.getString("cooperation"), AboutAppBean.class);
        contact = JSON.parseArray(aboutUs.getString("contact"), ContactInformationBean.class);
    }

    @OnClick({R.id.linear_about_app, R.id.linear_ways_of_cooperation, R.id.linear_contact_information})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_about_app:
                // The first two rows share item_about_app and AboutAppBean; only the adapter class
                // differs.
                showList("关于APP", new AboutAppAdapter(this, R.layout.item_about_app, aboutApp));
                break;
            case R.id.linear_ways_of_cooperation:
                showList("合作方式", new WaysOfCooperationAdapter(this, R.layout.item_about_app, cooperation));
                break;
            case R.id.linear_contact_information:
                showList("联系方式", new ContactInformationAdapter(this, R.layout.item_contact_information, contact));
                break;
        }
    }

    /**
     * A new dialog is built on every tap and closes when touched outside; the title and list views
     * are looked up inside the dialog's layout, not the activity's.
     */
    private void showList(String title, RecyclerView.Adapter adapter) {
        CustomDialog dialog = new CustomDialog.Builder(this)
                .setView(R.layout.dialog_about_us)
                .setDialogAnim(R.style.shake_dialog_adim_style)
                .cancelTouchout(true)
                .build();
        ((TextView) dialog.findView(R.id.tv_title)).setText(title);
        RecyclerView list = (RecyclerView) dialog.findView(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        dialog.show();
    }
}
