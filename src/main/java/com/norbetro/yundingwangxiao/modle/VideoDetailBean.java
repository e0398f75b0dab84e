/*
 * Models a product detail record together with its list of broadcast entries, each a nested
 * BroadcastVoListBean. The outer bean holds product names, images, flags, prices and a buy count;
 * each entry holds its own ids, a free flag, two int lengths, a download marker and an optional
 * AliyunDownloadMediaInfo from the Aliyun VOD player downloader. Entries refer to their curriculum
 * only through the curriculumId string, and nothing here keeps the outer and inner ids in step.
 */
package com.norbetro.yundingwangxiao.modle;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;

import java.util.List;

public class VideoDetailBean {

  private String upFlag;
  private String upProductId;
  private String upProductName;
  private String upProductTag;
  private String upProducttype;
  private String curriculumId;
  /**
   * Primitive int, so it is 0 until set.
   */
  private int upProductbuyNumber;
  private String productId;
  private String upProductImage;
  private String upMark;
  /**
   * Boxed Float rather than float, so both prices can be null; assigning a null getter result to a
   * primitive float throws NullPointerException.
   */
  private Float eeduProductPrice;
  private Float currProductPrice;
  private String upDetailImg;
  private String upPayType;
  private String productName;
  /**
   * Null until setBroadcastVoList is called; the setter stores the list it is given and the getter
   * returns that same object, so edits made through either side are visible to both.
   */
  private List<BroadcastVoListBean> broadcastVoList;

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getUpPayType() {
    return upPayType;
  }

  public void setUpPayType(String upPayType) {
    this.upPayType = upPayType;
  }

  public String getUpDetailImg() {
    return upDetailImg;
  }

  public void setUpDetailImg(String upDetailImg) {
    this.upDetailImg = upDetailImg;
  }

  public Float getCurrProductPrice() {
    return currProductPrice;
  }

  public void setCurrProductPrice(Float currProductPrice) {
    this.currProductPrice = currProductPrice;
  }

  public Float getEeduProductPrice() {
    return eeduProductPrice;
  }

  public void setEeduProductPrice(Float eeduProductPrice) {
    this.eeduProductPrice = eeduProductPrice;
  }

  public String getUpMark() {
    return upMark;
  }

  public void setUpMark(String upMark) {
    this.upMark = upMark;
  }

  public String getUpProductImage() {
    return upProductImage;
  }

  public void setUpProductImage(String upProductImage) {
    this.upProductImage = upProductImage;
  }

  public String getCurriculumId() {
    return curriculumId;
  }

  public void setCurriculumId(String curriculumId) {
    this.curriculumId = curriculumId;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public String getUpFlag() {
    return upFlag;
  }

  public void setUpFlag(String upFlag) {
    this.upFlag = upFlag;
  }

  public String getUpProductId() {
    return upProductId;
  }

  public void setUpProductId(String upProductId) {
    this.upProductId = upProductId;
  }

  public String getUpProductName() {
    return upProductName;
  }

  public void setUpProductName(String upProductName) {
    this.upProductName = upProductName;
  }

  public String getUpProductTag() {
    return upProductTag;
  }

  public void setUpProductTag(String upProductTag) {
    this.upProductTag = upProductTag;
  }

  public int getUpProductbuyNumber() {
    return upProductbuyNumber;
  }

  public void setUpProductbuyNumber(int upProductbuyNumber) {
    this.upProductbuyNumber = upProductbuyNumber;
  }

  public String getUpProducttype() {
    return upProducttype;
  }

  public void setUpProducttype(String upProducttype) {
    this.upProducttype = upProducttype;
  }

  public List<BroadcastVoListBean> getBroadcastVoList() {
    return broadcastVoList;
  }

  public void setBroadcastVoList(List<BroadcastVoListBean> broadcastVoList) {
    this.broadcastVoList = broadcastVoList;
  }

  /**
   * Static nested class, so an entry holds no reference to an enclosing VideoDetailBean and can be
   * created and kept on its own.
   */
  public static class BroadcastVoListBean {

    private String broadcastManagerId;
    /**
     * Starts as the string "0" rather than null, so a freshly built entry already has a marker
     * value; setIsDownload replaces it with whatever text it is given.
     */
    private String isDownload = "0";
    private String curriculumId;
    private String freeFlag;
    /**
     * listenTimeLong and timeLong are plain ints that default to 0 and are stored unchecked, so
     * nothing here keeps one within the other.
     */
    private int listenTimeLong;
    private String name;
    private int timeLong;
    private String videoId;
    /**
     * Null until set; the setter keeps the passed object itself, so later changes to that download
     * info show through this entry.
     */
    private AliyunDownloadMediaInfo aliyunDownloadMediaInfo;

    public String getBroadcastManagerId() {
      return broadcastManagerId;
    }

    public void setBroadcastManagerId(String broadcastManagerId) {
      this.broadcastManagerId = broadcastManagerId;
    }

    public String getIsDownload() {
      return isDownload;
    }

    public void setIsDownload(String isDownload) {
      this.isDownload = isDownload;
    }

    public String getCurriculumId() {
      return curriculumId;
    }

    public void setCurriculumId(String curriculumId) {
      this.curriculumId = curriculumId;
    }

    public String getFreeFlag() {
      return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
      this.freeFlag = freeFlag;
    }

    public int getListenTimeLong() {
      return listenTimeLong;
    }

    public void setListenTimeLong(int listenTimeLong) {
      this.listenTimeLong = listenTimeLong;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public int getTimeLong() {
      return timeLong;
    }

    public void setTimeLong(int timeLong) {
      this.timeLong = timeLong;
    }

    public String getVideoId() {
      return videoId;
    }

    public void setVideoId(String videoId) {
      this.videoId = videoId;
    }

    public AliyunDownloadMediaInfo getAliyunDownloadMediaInfo() {
      return aliyunDownloadMediaInfo;
    }

    public void setAliyunDownloadMediaInfo(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
      this.aliyunDownloadMediaInfo = aliyunDownloadMediaInfo;
    }
  }
}
