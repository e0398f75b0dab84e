/*
 * Holds one entry of my notes: everything inherited from VideoNotesBean plus the name of its
 * video.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 我的笔记: 视频笔记及其所在视频的名称
 */
public class MineMyNotesBean extends VideoNotesBean {
    private String curriculumName;

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }
}
