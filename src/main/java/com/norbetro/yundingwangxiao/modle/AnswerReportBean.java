/*
 * Immutable row of an answer report: an icon resource id, a title and a count, all fixed in the
 * constructor.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 答题报告的一行统计: 图标, 名称, 题数
 */
public class AnswerReportBean {
    private int icon;
    private String title;
    private int grade;

    public AnswerReportBean(int icon, String title, int grade) {
        this.icon = icon;
        this.title = title;
        this.grade = grade;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getGrade() {
        return grade;
    }
}
