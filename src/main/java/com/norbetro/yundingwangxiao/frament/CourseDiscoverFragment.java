/*
 * Builds a discovery page from three chained GET requests: the head banner, then a set of module
 * article tags, then a paged article list. Each success handler starts the next request, so
 * requestData only starts the banner request, and a failure at one step ends the chain there. The
 * banner image, the tag views and the list rows all open an article screen through
 * setArticleDetailOnClick. Pulling up asks only for the next article page, which is appended to
 * articleData, the list shared with the adapter.
 */
package com.norbetro.yundingwangxiao.frament;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.activity.ArticleDetailActivity;
import com.norbetro.yundingwangxiao.adapter.CourseDiscoverAdapter;
import com.norbetro.yundingwangxiao.base.BaseFragment;
import com.norbetro.yundingwangxiao.config.HttpConfig;
import com.norbetro.yundingwangxiao.modle.ArticleBean;
import com.norbetro.yundingwangxiao.utils.DensityUtils;
import com.norbetro.yundingwangxiao.utils.TextUtil;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;
import com.norbetro.yundingwangxiao.utils.glideUtil.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 发现：
 *
 */
@NBSInstrumented
public class CourseDiscoverFragment extends BaseFragment implements OnLoadMoreListener {
    private List<ArticleBean> articleData;
    private CourseDiscoverAdapter mCourseDiscoverAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    //头部广告位
    private List<ArticleBean> article;
    @BindView(R.id.iv_bannerPath)
    ImageView iv_bannerPath;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexbox_layout;
    //文章列表
    @BindView(R.id.content_recycleView)
    RecyclerView content_recycleView;

    /**
     * Request codes that handlerRespSuccess switches on to continue the chain in order.
     */
    private static final int STRATEGY_HEAD_ADV_V2_REQUST = 1;
    private static final int STRATEGY_COM_ARTICLE_LIST_REQUST = 2;
    private static final int STRATEGY_ARTICLE_LIST_REQUST = 3;
    //分页
    private int pageno = 1;

    @Override
    public void requestData() {
        getStrategyHeadAdv();
    }

    @Override
    public void initData() {
        isInitRequestData = true;
        swipeToLoadLayout.setOnLoadMoreListener(this);
        articleData = new ArrayList<>();
        mCourseDiscoverAdapter = new CourseDiscoverAdapter(mContext, R.layout.item_course_discover, articleData);
        content_recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the list does not scroll separately from the page around it.
        content_recycleView.setNestedScrollingEnabled(false);
        content_recycleView.setAdapter(mCourseDiscoverAdapter);
    }

    public static CourseDiscoverFragment newInstance() {
        CourseDiscoverFragment courseDiscoverFragment = new CourseDiscoverFragment();
        return courseDiscoverFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_frament_discocer;
    }

    @OnClick(R.id.iv_bannerPath)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bannerPath:
                // article stays null until the banner request returns items, so a click before
                // then does nothing.
                if (article != null && article.size() > 0) {
                    setArticleDetailOnClick(article.get(0));
                }
                break;
        }

    }

    /**
     * 文章详情
     */
    public void setArticleDetailOnClick(ArticleBean articleBean) {
        Bundle bundle = new Bundle();
        // linkFlag "0" passes a url along with the title and id, "1" passes only the title and id,
        // and any other value opens the screen with an empty bundle.
        if (TextUtil.getText(articleBean.getLinkFlag()).equals("0")) {
            bundle.putString("title", TextUtil.getText(articleBean.getTitle()));
            bundle.putString("url", TextUtil.getText(articleBean.getLinkPath()));
            bundle.putString("id", TextUtil.getText(articleBean.getId()));
        } else if (TextUtil.getText(articleBean.getLinkFlag()).equals("1")) {
            bundle.putString("title", TextUtil.getText(articleBean.getTitle()));
            bundle.putString("id", TextUtil.getText(articleBean.getId()));
        }
        startActivity(ArticleDetailActivity.class, bundle);


    }

    private void flexboxLayoutAddView(FlexboxLayout flexboxLayout, final List<ArticleBean> datas) {
        //margin点文本通过setLayoutParams赋值上   20适配之外的缝隙
        int size = (DensityUtils.getScreenWidth(mContext) - getTexViewSize() * 3) / 10;
        for (int i = 0; i < datas.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_flexboxlayout));
            textView.setText(datas.get(i).getTitle());
            textView.setPadding(0, 12, 0, 12);
            textView.setTextColor(0xff6f7c8c);
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);
            flexboxLayout.addView(textView);
            // Copied into a final local so the click listener opens the article at this tag's
            // index.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setArticleDetailOnClick(datas.get(finalI));
                }
            });
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // addView above gave the view its parent's layout params; the check guards the cast
            // before margins and width are set.
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) layoutParams;
                flexboxLayoutParams.setMargins(size, 20, 0, 20);
                // Titles of up to 5 characters get one sample width plus two margins, and longer
                // ones get two sample widths plus five margins. Example with a 300 px sample and
                // size 18: 336 px versus 690 px.
                if (datas.get(i).getTitle().length() <= 5) {
                    flexboxLayoutParams.setWidth(getTexViewSize() + size * 2);
                } else {
                    flexboxLayoutParams.setWidth(getTexViewSize() * 2 + size * 5);
                }
            }
        }
    }

    //获取示例文字textView的测量宽度
    private int getTexViewSize() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(14);
        textView.setPadding(0, 12, 0, 12);
        textView.setGravity(Gravity.CENTER);
        textView.setText("初级经济师");
        textView.measure(0, 0);
        return textView.getMeasuredWidth();
    }

    /**
     * 头部广告位
     */
    private void getStrategyHeadAdv() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("categoryId", getCategoryId());
        headerParams.put("pageno", "1");
        get("https://www.school-host.example/yd-interface/strategy/head-adv-v2", headerParams, "正在加载...", STRATEGY_HEAD_ADV_V2_REQUST);
    }

    /**
     * 模块文章列表
     */
    private void getArticleList() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("categoryId", getCategoryId());
        headerParams.put("pageno", "1");
        get("https://www.school-host.example/yd-interface/strategy/com-article-list", headerParams, "正在加载", STRATEGY_COM_ARTICLE_LIST_REQUST);
    }

    /**
     * 文章列表
     */
    private void getArticleListV2() {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("categoryId", getCategoryId());
        headerParams.put("pageno", pageno + "");
        get("https://www.school-host.example/yd-interface/strategy/article-list-V2", headerParams, "正在加载...", STRATEGY_ARTICLE_LIST_REQUST, false);
    }

    private String getCategoryId() {
        // Sends the last entry of the comma-separated stored category ids; for example, "3,17,42"
        // yields "42".
        String[] categoryIds = UserInfoManger.getSPInfo("categoryIdS").split(",");
        if (categoryIds != null && categoryIds.length > 0) {
            return categoryIds[categoryIds.length - 1];
        }
        return "";
    }

    @Override
    protected void handlerRespSuccess(int code, String response) {
        // super.handlerRespSuccess is called only for the article list code; the banner and tag
        // steps do not call it.
        switch (code) {
            case STRATEGY_HEAD_ADV_V2_REQUST://头部广告位
                List<ArticleBean> headAdvList = JSON.parseArray(response, ArticleBean.class);
                if (headAdvList != null && headAdvList.size() > 0) {
                    article = headAdvList;
                    GlideUtils.getInstance().showImageView(mContext, HttpConfig.getImgUrl(headAdvList.get(0).getBannerPath()), iv_bannerPath, R.drawable.ic_course_discover_placeholder_figure);
                }
                // The tag request starts even when the banner list is empty.
                getArticleList();
                break;
            case STRATEGY_COM_ARTICLE_LIST_REQUST://模块文章分类标签
                List<ArticleBean> moduleArticles = JSON.parseArray(response, ArticleBean.class);
                if (moduleArticles != null && moduleArticles.size() > 0) {
                    // Tags are added to whatever flexbox_layout already holds.
                    flexboxLayoutAddView(flexbox_layout, moduleArticles);
                }
                // The first article page is requested here, after the tags.
                getArticleListV2();
                break;
            case STRATEGY_ARTICLE_LIST_REQUST://文章列表
                List<ArticleBean> articles = JSON.parseArray(response, ArticleBean.class);
                if (articles != null && articles.size() > 0) {
                    articleData.addAll(articles);
                    mCourseDiscoverAdapter.setDatas(articleData);
                    // pageno advances only on a page with items, so after an empty page a pull-up
                    // asks for that same page again.
                    pageno++;
                }
                super.handlerRespSuccess(code, response);
                if (swipeToLoadLayout.isShown()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                break;
        }
    }

    @Override
    protected void handlerRespFailed(int code, Call call, Exception e, boolean isNetWorkError) {
        super.handlerRespFailed(code, call, e, isNetWorkError);
        if (swipeToLoadLayout.isShown()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Loads the next article page only; the banner and tags are not fetched again.
        getArticleListV2();
    }
}
