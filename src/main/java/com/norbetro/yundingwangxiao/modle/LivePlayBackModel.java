package com.norbetro.yundingwangxiao.modle;

/**
 * Every field is a String, including the duration and viewer count, so numeric use needs parsing.
 * Unset fields are null.
 */
public class LivePlayBackModel {
    //id
    public String id ;
    //标题
    public String title ;
    //时长
    public String video_timelong ;
    //图片
    public String video_img ;
    //直播间id
    public String video_id ;
    //观看人数
    public String lookNumber ;
    //介绍
    public String remark ;
    //课程id
    public String categoryId ;
    //老师id
    public String teacherId ;
    //创建时间
    public String directBeginDate ;
    //播放链接
    public String broadUrlJson ;
}
