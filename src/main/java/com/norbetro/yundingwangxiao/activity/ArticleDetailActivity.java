/*
 * Shows an article in a WebView. If a url extra is given it loads that url directly; otherwise it
 * fetches the article by id and renders the HTML in its content field. Only the id-without-url
 * case asks the base class to request data, so with neither extra the page stays blank.
 */
package com.norbetro.yundingwangxiao.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseActivity;
import com.norbetro.yundingwangxiao.utils.TextUtil;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 文章详情: 外链(url)打开网页, 否则按 id 加载文章内容
 */
public class ArticleDetailActivity extends BaseActivity {
    private static final int STRATEGY_ARTICLE_DETAIL_REQUST = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void initData() {
        tv_title.setText(TextUtil.getText(getIntent().getStringExtra("title")));
        String url = getIntent().getStringExtra("url");
        if (!TextUtil.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            isInitRequestData = !TextUtil.isEmpty(getIntent().getStringExtra("id"));
        }
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        get("https://www.school-host.example/yd-interface/strategy/article-detail", params, "正在加载...", STRATEGY_ARTICLE_DETAIL_REQUST);
    }

    @Override
    protected void handlerRespSuccess(int requestCode, String data) {
        // The content string is rendered as UTF-8 HTML with a null base URL, so the page has no
        // base address to resolve relative links against.
        webView.loadDataWithBaseURL(null, JSON.parseObject(data).getString("content"), "text/html", "utf-8", null);
    }

    @OnClick(R.id.linear_back)
    public void onClick(View view) {
        finish();
    }
}
