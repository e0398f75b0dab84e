package com.norbetro.yundingwangxiao.modle;

/**
 * Every field is a String, including the like count and start time, so any numeric use needs
 * parsing first.
 */
public class LiveDetailsModel {
    //直播id
    public String id;
    //赞数
    public String lookNumber;
    //介绍
    public String remark;
    //教师id
    public String teacherId;
    //分类
    public String categoryId;
    //直播开始时间
    public String directBeginDate;
    //直播视频流
    public String broadUrlJson ;

    //房间名
    public String chatRoomName ;
    public String chatRoomId ;
}
