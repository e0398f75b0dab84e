/*
 * Plain data holder for one reply in the replies-to-me list; it holds only strings and has no
 * logic, so every field is null until its setter is called.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 回复我的: 回复者、回复内容、被回复的我的评论及其来源视频
 */
public class MineMyReplyBean {
    /**
     * Spelled with a lower-case n, unlike curriculumName in MineMyNotesBean, and the getter and
     * setter use the same spelling.
     */
    private String curriculumname;
    /**
     * Kept as the raw string it is given; nothing here parses or formats it.
     */
    private String relDate;
    private String memberName;
    private String replyContent;
    private String forumContent;
    private String memberHeadImg;

    public String getCurriculumname() {
        return curriculumname;
    }

    public void setCurriculumname(String curriculumname) {
        this.curriculumname = curriculumname;
    }

    public String getRelDate() {
        return relDate;
    }

    public void setRelDate(String relDate) {
        this.relDate = relDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getForumContent() {
        return forumContent;
    }

    public void setForumContent(String forumContent) {
        this.forumContent = forumContent;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }
}
