/*
 * Holds one course record with the same kinds of product fields as HotCurriculumBean, plus an
 * expiry date, all behind plain getters and setters. Unlike HotCurriculumBean, it implements
 * neither Parcelable nor Serializable, so it cannot be placed in a Bundle directly. No method
 * checks or converts any value.
 */
package com.norbetro.yundingwangxiao.modle;

import java.math.BigDecimal;

public class MineCurriculumBean {
    private int buyNumber;
    private String description;
    /**
     * The expiry date stays a raw string, so comparing it with the current time requires parsing
     * it elsewhere.
     */
    private String expiredDate;//过期时间
    private String freeFlag;
    private String headImg;
    private String learnMark;
    private String payChannel;
    /**
     * BigDecimal avoids floating-point rounding in the price. A null here means no price was set.
     */
    private BigDecimal price;
    private String productId;
    private String productName;
    private String type;

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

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
}
