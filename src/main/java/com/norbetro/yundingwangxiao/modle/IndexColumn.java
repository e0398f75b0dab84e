/*
 * Data holder for one column on the question-bank home page: id, name, mark and freeFlag, all
 * strings set and read through accessors.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 题库首页栏目: freeFlag "0" 章节练习, "1"/"2" 试卷
 */
public class IndexColumn {
    private String id;
    private String name;
    private String mark;
    /**
     * Stored as text, so compare it with equals, as in "0".equals(freeFlag), not with ==.
     */
    private String freeFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }
}
