/*
 * Loads and lists the chapters one level below the chapter passed in the "bean" extra, on top of
 * the inherited chapter list screen. initData reads that parent chapter, puts its name in the
 * title and attaches a ChildChapterAdapter over the inherited chapterData. requestData then
 * fetches the children by the parent's id.
 */
package com.norbetro.yundingwangxiao.activity;

import android.widget.TextView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.adapter.ChildChapterAdapter;
import com.norbetro.yundingwangxiao.modle.ChapterBean;
import com.norbetro.yundingwangxiao.utils.UserInfoManger;

import java.util.HashMap;
import java.util.Map;

/**
 * 子章节: 章节 bean 的下一级, 与章节列表一样刷新
 */
public class ChildChapterActivity extends ChapterActivity {
    /**
     * Parent chapter taken from the intent in initData; requestData dereferences it, so it has to
     * be set before any request is made.
     */
    private ChapterBean bean;

    @Override
    public void initData() {
        // Runs before the lines below, so any adapter the parent class puts on swipe_target is
        // replaced by the ChildChapterAdapter assigned here.
        super.initData();
        bean = getIntent().getParcelableExtra("bean");
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getChapterName());
        adapter = new ChildChapterAdapter(this, R.layout.item_chapter, chapterData);
        swipe_target.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        Map<String, String> params = new HashMap<>();
        // Children are keyed by the parent chapter's id, and the user id comes from saved user
        // info under "loginUserId".
        params.put("parentId", bean.getId());
        params.put("loginId", UserInfoManger.getSPInfo("loginUserId"));
        get("https://www.edu-platform.example/yd-interface/question/child-chapter-list", params, "正在加载...", 1);
    }
}
