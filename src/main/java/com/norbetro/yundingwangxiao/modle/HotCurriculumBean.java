/*
 * Carries one course product and can be passed between Android components as a Parcelable. It
 * holds a buy count, text fields, flags, an image path, a pay channel, a BigDecimal price, ids, a
 * name and a type. writeToParcel and the protected Parcel constructor process the ten fields in
 * one shared order, and CREATOR exposes that constructor to the framework. The accessors are plain
 * and perform no checks.
 */
package com.norbetro.yundingwangxiao.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class HotCurriculumBean implements Parcelable {
    private int buyNumber;
    private String description;
    private String freeFlag;
    private String headImg;
    private String learnMark;
    private String payChannel;
    /**
     * BigDecimal keeps the price exact. It has no dedicated Parcel write method, so it goes
     * through Java serialization below.
     */
    private BigDecimal price;
    private String productId;
    private String productName;
    private String type;

    public int getBuyNumber() {
        return buyNumber;
    }

    public void setBuyNumber(int buyNumber) {
        this.buyNumber = buyNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getLearnMark() {
        return learnMark;
    }

    public void setLearnMark(String learnMark) {
        this.learnMark = learnMark;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order below is the format: the constructor reads the same sequence. A new
        // field must be inserted at matching positions in both methods.
        dest.writeInt(this.buyNumber);
        dest.writeString(this.description);
        dest.writeString(this.freeFlag);
        dest.writeString(this.headImg);
        dest.writeString(this.learnMark);
        dest.writeString(this.payChannel);
        // writeSerializable stores the BigDecimal through Java serialization, which takes more
        // bytes and time than a primitive write. A null price is written as null and reads back as
        // null.
        dest.writeSerializable(this.price);
        dest.writeString(this.productId);
        dest.writeString(this.productName);
        dest.writeString(this.type);
    }

    public HotCurriculumBean() {
    }

    protected HotCurriculumBean(Parcel in) {
        this.buyNumber = in.readInt();
        this.description = in.readString();
        this.freeFlag = in.readString();
        this.headImg = in.readString();
        this.learnMark = in.readString();
        this.payChannel = in.readString();
        // The cast is needed because readSerializable returns Serializable. It holds only while
        // writeToParcel keeps writing a BigDecimal in this slot.
        this.price = (BigDecimal) in.readSerializable();
        this.productId = in.readString();
        this.productName = in.readString();
        this.type = in.readString();
    }

    /**
     * The framework looks this field up by name when rebuilding a HotCurriculumBean from a Parcel.
     */
    public static final Parcelable.Creator<HotCurriculumBean> CREATOR = new Parcelable.Creator<HotCurriculumBean>() {
        @Override
        public HotCurriculumBean createFromParcel(Parcel source) {
            return new HotCurriculumBean(source);
        }

        @Override
        public HotCurriculumBean[] newArray(int size) {
            return new HotCurriculumBean[size];
        }
    };
}
