/*
 * Represents one forum post together with its replies. Each reply is another MineMyForumBean in
 * replyList, so a post and its thread form a tree of a single type. Three getters, for content,
 * member name and relDate, turn a null or empty value into an empty string; every other getter
 * returns the stored value unchanged. Parcelling writes thirteen scalar fields and then the reply
 * list, and reading rebuilds that list recursively through the same CREATOR.
 */
package com.norbetro.yundingwangxiao.modle;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class MineMyForumBean implements Parcelable {
    private int likeNumber;//回复课程点赞数
    private String likeUpFlag;//回复课程点赞标记。0或者1 0未点赞，1点赞
    private String parentForumId;//回复课程。父ID
    private int replyNumber;//回复课程回复数量
    private String curriculumId;
    private String curriculumname;
    private String forumContent;
    private String forumId;
    private String memberHeadImg;
    private String memberId;
    private String memberName;
    private String relDate;
    private String replyContent;
    /**
     * A self-referential list: a reply may hold its own replyList, so nesting depth is bounded
     * only by the data. The list is null until set.
     */
    private List<MineMyForumBean> replyList;

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public String getLikeUpFlag() {
        return likeUpFlag;
    }

    public void setLikeUpFlag(String likeUpFlag) {
        this.likeUpFlag = likeUpFlag;
    }

    public String getParentForumId() {
        return parentForumId;
    }

    public void setParentForumId(String parentForumId) {
        this.parentForumId = parentForumId;
    }

    public int getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(int replyNumber) {
        this.replyNumber = replyNumber;
    }

    public String getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getCurriculumname() {
        return curriculumname;
    }

    public void setCurriculumname(String curriculumname) {
        this.curriculumname = curriculumname;
    }

    public String getForumContent() {
        // Turns null and empty into "", so callers can display or concatenate the result without a
        // null check. The field itself still holds null, and writeToParcel writes the raw field.
        return TextUtils.isEmpty(forumContent) ? "" : forumContent;
    }

    public void setForumContent(String forumContent) {
        this.forumContent = forumContent;
    }

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getMemberHeadImg() {
        return memberHeadImg;
    }

    public void setMemberHeadImg(String memberHeadImg) {
        this.memberHeadImg = memberHeadImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        // Same empty-string fallback as getForumContent.
        return TextUtils.isEmpty(memberName) ? "" : memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRelDate() {
        return TextUtils.isEmpty(relDate) ? "" : relDate;
    }

    public void setRelDate(String relDate) {
        this.relDate = relDate;
    }

    public String getReplyContent() {
        // Unlike getForumContent, getMemberName and getRelDate, this getter can return null.
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public List<MineMyForumBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<MineMyForumBean> replyList) {
        this.replyList = replyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.likeNumber);
        dest.writeString(this.likeUpFlag);
        dest.writeString(this.parentForumId);
        dest.writeInt(this.replyNumber);
        dest.writeString(this.curriculumId);
        dest.writeString(this.curriculumname);
        // The raw field is written rather than getForumContent, so a null content stays null after
        // the round trip.
        dest.writeString(this.forumContent);
        dest.writeString(this.forumId);
        dest.writeString(this.memberHeadImg);
        dest.writeString(this.memberId);
        dest.writeString(this.memberName);
        dest.writeString(this.relDate);
        dest.writeString(this.replyContent);
        // writeTypedList writes the size and then each element through its own writeToParcel, so
        // the whole reply tree is serialised recursively. A null list is recorded as null.
        dest.writeTypedList(this.replyList);
    }

    public MineMyForumBean() {
    }

    protected MineMyForumBean(Parcel in) {
        this.likeNumber = in.readInt();
        this.likeUpFlag = in.readString();
        this.parentForumId = in.readString();
        this.replyNumber = in.readInt();
        this.curriculumId = in.readString();
        this.curriculumname = in.readString();
        this.forumContent = in.readString();
        this.forumId = in.readString();
        this.memberHeadImg = in.readString();
        this.memberId = in.readString();
        this.memberName = in.readString();
        this.relDate = in.readString();
        this.replyContent = in.readString();
        // createTypedArrayList reads the size and builds each reply with CREATOR, returning null
        // when a null list was written. It must stay the last read because replyList is the last
        // write.
        this.replyList = in.createTypedArrayList(MineMyForumBean.CREATOR);
    }

    public static final Parcelable.Creator<MineMyForumBean> CREATOR = new Parcelable.Creator<MineMyForumBean>() {
        @Override
        public MineMyForumBean createFromParcel(Parcel source) {
            return new MineMyForumBean(source);
        }

        @Override
        public MineMyForumBean[] newArray(int size) {
            return new MineMyForumBean[size];
        }
    };
}
