/*
 * Holds a test paper record's seven values and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor move the fields in one fixed order, six
 * strings then the int, and CREATOR is the entry point the framework uses to rebuild instances.
 */
package com.norbetro.yundingwangxiao.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class TestPaperBean implements Parcelable{

  private String chapterId;
  private String freeFlag;
  private String historyFlag;
  private String id;
  private String name;
  private String productId;
  /**
   * Primitive, so it reads 0 until set, while the String fields read null.
   */
  private int questionQuantity;

  public String getChapterId() {
    return chapterId;
  }

  public void setChapterId(String chapterId) {
    this.chapterId = chapterId;
  }

  public String getFreeFlag() {
    return freeFlag;
  }

  public void setFreeFlag(String freeFlag) {
    this.freeFlag = freeFlag;
  }

  public String getHistoryFlag() {
    return historyFlag;
  }

  public void setHistoryFlag(String historyFlag) {
    this.historyFlag = historyFlag;
  }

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

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public int getQuestionQuantity() {
    return questionQuantity;
  }

  public void setQuestionQuantity(int questionQuantity) {
    this.questionQuantity = questionQuantity;
  }


  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order here must match the read order in TestPaperBean(Parcel); a Parcel keeps no
   * field names, so swapping two lines would silently put values into the wrong fields.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.chapterId);
    dest.writeString(this.freeFlag);
    dest.writeString(this.historyFlag);
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.productId);
    dest.writeInt(this.questionQuantity);
  }

  public TestPaperBean() {
  }

  protected TestPaperBean(Parcel in) {
    this.chapterId = in.readString();
    this.freeFlag = in.readString();
    this.historyFlag = in.readString();
    this.id = in.readString();
    this.name = in.readString();
    this.productId = in.readString();
    this.questionQuantity = in.readInt();
  }

  /**
   * Must be public static and named CREATOR for Android to unparcel this type; newArray returns an
   * array of nulls of the requested size.
   */
  public static final Creator<TestPaperBean> CREATOR = new Creator<TestPaperBean>() {

    @Override public TestPaperBean createFromParcel(Parcel source) {
      return new TestPaperBean(source);
    }

    @Override public TestPaperBean[] newArray(int size) {
      return new TestPaperBean[size];
    }
  };
}
