/*
 * Reuses the chapter-and-question screen with the "收藏" title and the endpoints for collected
 * chapters and collected questions.
 */
package com.norbetro.yundingwangxiao.activity;

/**
 * 收藏: 当前科目里有我收藏的题的章节
 */
public class CollectActivity extends ChapterQuestionsActivity {

    public CollectActivity() {
        super("收藏", "https://www.edu-platform.example/yd-interface/question/collect-chapter",
                "https://www.edu-platform.example/yd-interface/question/collect-question");
    }
}
