/*
 * Two counters for the question bank totals, held as plain ints that default to 0 until set.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 题库统计: 已做题数 和 其中做错的题数
 */
public class QuestionCountBean {
    private int questionCount;
    /**
     * The lower-case q differs from questionCount, and the accessor names match it.
     */
    private int errorquestionCount;

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getErrorquestionCount() {
        return errorquestionCount;
    }

    public void setErrorquestionCount(int errorquestionCount) {
        this.errorquestionCount = errorquestionCount;
    }
}
