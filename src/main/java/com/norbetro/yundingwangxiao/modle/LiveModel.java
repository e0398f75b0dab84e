package com.norbetro.yundingwangxiao.modle;

/**
 * Counts and times are Strings here, so subscribeNumer and the dates need parsing before
 * arithmetic or comparison.
 */
public class LiveModel {
    //直播id
    public String id;
    //直播名
    public String name;
    //大标题
    public String title;
    //状态
    public String subscribeStatus;
    //预约数
    public String subscribeNumer;
    //教师id
    public String teacherId;
    //视频id
    public String videoId;
    //默认状态
    public String broadState;
    //头像
    public String headImg;
    //储存开始直播时间
    public String directBeginDate;
    //储存结束直播时间
    public String directEndDate;
}
