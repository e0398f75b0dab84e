/*
 * Data holder for one featured course on the home page: the head image path and the product id,
 * set and read through accessors.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * 首页精品课程 (index/index-com-curriculum-list)
 */
public class CurriculumBean {
    private String headImg;
    private String productId;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
