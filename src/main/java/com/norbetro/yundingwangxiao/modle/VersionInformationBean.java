/*
 * Carries a flat set of version record values with getters and setters and no logic of its own.
 * Every field but deleted is a String, so any date, flag or link text is stored exactly as given,
 * and any parsing or comparison happens in the calling code.
 */
package com.norbetro.yundingwangxiao.modle;

public class VersionInformationBean {

  private String appType;
  private String crtDate;
  private String deleteDate;
  /**
   * The only primitive field, so it reads 0 before being set, whereas the others read null.
   */
  private int deleted;
  private String id;
  /**
   * ifCheck, ifForce and ifUpdate are String rather than boolean, so checks against them must be
   * text comparisons.
   */
  private String ifCheck;
  private String ifForce;
  private String ifUpdate;
  private String mdfyDate;
  private String qq;
  private String updateInfo;
  private String updateLink;
  /**
   * Kept as a String, so comparing two versions needs parsing elsewhere; plain string ordering
   * puts "10" before "9".
   */
  private String version;

  public String getAppType() {
    return appType;
  }

  public void setAppType(String appType) {
    this.appType = appType;
  }

  public String getCrtDate() {
    return crtDate;
  }

  public void setCrtDate(String crtDate) {
    this.crtDate = crtDate;
  }

  public String getDeleteDate() {
    return deleteDate;
  }

  public void setDeleteDate(String deleteDate) {
    this.deleteDate = deleteDate;
  }

  public int getDeleted() {
    return deleted;
  }

  public void setDeleted(int deleted) {
    this.deleted = deleted;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getIfCheck() {
    return ifCheck;
  }

  public void setIfCheck(String ifCheck) {
    this.ifCheck = ifCheck;
  }

  public String getIfForce() {
    return ifForce;
  }

  public void setIfForce(String ifForce) {
    this.ifForce = ifForce;
  }

  public String getIfUpdate() {
    return ifUpdate;
  }

  public void setIfUpdate(String ifUpdate) {
    this.ifUpdate = ifUpdate;
  }

  public String getMdfyDate() {
    return mdfyDate;
  }

  public void setMdfyDate(String mdfyDate) {
    this.mdfyDate = mdfyDate;
  }

  public String getQq() {
    return qq;
  }

  public void setQq(String qq) {
    this.qq = qq;
  }

  public String getUpdateInfo() {
    return updateInfo;
  }

  public void setUpdateInfo(String updateInfo) {
    this.updateInfo = updateInfo;
  }

  public String getUpdateLink() {
    return updateLink;
  }

  public void setUpdateLink(String updateLink) {
    this.updateLink = updateLink;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
