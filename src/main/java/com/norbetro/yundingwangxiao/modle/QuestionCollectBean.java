/*
 * Describes one chapter row in the collected or wrong-question list, mixing chapter data with row
 * state. Callers set unfold and questionListData; this class only stores them.
 */
package com.norbetro.yundingwangxiao.modle;

import java.util.List;

/**
 * 收藏/错题的一个章节: 章节 id 与名称; 它的题 (展开时才加载) 和是否展开
 */
public class QuestionCollectBean {
    private String chapterId;
    private String chapterName;
    /**
     * Stays null until setQuestionListData is called, so callers must check it before reading its
     * size.
     */
    private List<QuestionDetailBean.QuestionListBean> questionListData;
    /**
     * Defaults to false, so each chapter starts collapsed.
     */
    private boolean unfold;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public List<QuestionDetailBean.QuestionListBean> getQuestionListData() {
        return questionListData;
    }

    public void setQuestionListData(List<QuestionDetailBean.QuestionListBean> questionListData) {
        this.questionListData = questionListData;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }
}
