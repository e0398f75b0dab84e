/*
 * Holds one note entry: the author's id, name and head image, plus the note's id, content and
 * relDate, all as Strings with getters and setters and no logic.
 */
package com.norbetro.yundingwangxiao.modle;

public class VideoNotesBean {

  private String memberHeadImg;
  private String memberId;
  private String memberName;
  private String notesContent;
  private String notesId;
  /**
   * Stored as text, not a date type, so any ordering or formatting of notes by relDate needs
   * parsing in the caller.
   */
  private String relDate;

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
    return memberName;
  }

  public void setMemberName(String memberName) {
    this.memberName = memberName;
  }

  public String getNotesContent() {
    return notesContent;
  }

  public void setNotesContent(String notesContent) {
    this.notesContent = notesContent;
  }

  public String getNotesId() {
    return notesId;
  }

  public void setNotesId(String notesId) {
    this.notesId = notesId;
  }

  public String getRelDate() {
    return relDate;
  }

  public void setRelDate(String relDate) {
    this.relDate = relDate;
  }
}
