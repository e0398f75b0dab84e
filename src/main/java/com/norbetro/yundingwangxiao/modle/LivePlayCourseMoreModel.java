/*
 * Public mutable holder whose four values, the count included, are all strings.
 */
package com.norbetro.yundingwangxiao.modle;

public class LivePlayCourseMoreModel {
    //课程
    public String courseTitle ;
    //时间
    public String date ;
    //已观看
    public String viewed ;
    //课程数量
    public String count  ;
}
