/*
 * Holds one banner or advert record as ten private fields with plain accessors that neither
 * validate nor convert. Apart from the int click count, every value is stored as the String it was
 * given, including the creation date and link flag. Its fields mirror ArticleBean one for one, but
 * there is no shared supertype, so code written for one class does not accept the other.
 */
package com.norbetro.yundingwangxiao.modle;

public class IndexHeadAdvBean {
    private String bannerPath ;
    private String bannerShow ;
    /**
     * A primitive int, so an unset click count reads as 0, never null.
     */
    private int clickNum ;
    private String columName ;
    private String contentAbstract ;
    private String crtDate ;
    private String id ;
    private String linkFlag ;
    private String linkPath ;
    private String title;

    public String getBannerPath() {
        return bannerPath;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public String getBannerShow() {
        return bannerShow;
    }

    public void setBannerShow(String bannerShow) {
        this.bannerShow = bannerShow;
    }

    public int getClickNum() {
        return clickNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public String getColumName() {
        return columName;
    }

    public void setColumName(String columName) {
        this.columName = columName;
    }

    public String getContentAbstract() {
        return contentAbstract;
    }

    public void setContentAbstract(String contentAbstract) {
        this.contentAbstract = contentAbstract;
    }

    public String getCrtDate() {
        return crtDate;
    }

    public void setCrtDate(String crtDate) {
        this.crtDate = crtDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkFlag() {
        return linkFlag;
    }

    public void setLinkFlag(String linkFlag) {
        this.linkFlag = linkFlag;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
