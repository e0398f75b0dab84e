/*
 * Top level of a two-level play list: a title plus its list of SowingSingleSecondBean children.
 */
package com.norbetro.yundingwangxiao.modle;

import java.util.List;

/**
 * 播单第一层: 标题和其下的第二层
 */
public class SowingSingleBean {
    private String title;
    /**
     * Null until set, so callers must handle both a null list and an empty one.
     */
    private List<SowingSingleSecondBean> sowingSingleSecondBeen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SowingSingleSecondBean> getSowingSingleSecondBeen() {
        return sowingSingleSecondBeen;
    }

    public void setSowingSingleSecondBeen(List<SowingSingleSecondBean> sowingSingleSecondBeen) {
        this.sowingSingleSecondBeen = sowingSingleSecondBeen;
    }
}
