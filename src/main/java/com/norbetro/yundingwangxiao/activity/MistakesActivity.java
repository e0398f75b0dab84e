/*
 * Reuses the chapter-and-question screen with the "错题" title and the endpoints for failed chapters
 * and questions.
 */
package com.norbetro.yundingwangxiao.activity;

/**
 * 错题: 当前科目里有我答错的题的章节
 */
public class MistakesActivity extends ChapterQuestionsActivity {

    public MistakesActivity() {
        super("错题", "https://www.edu-platform.example/yd-interface/question/fail-chapter",
                "https://www.edu-platform.example/yd-interface/question/fail-question");
    }
}
