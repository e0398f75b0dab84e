package com.norbetro.yundingwangxiao.modle;

/**
 * price and discountPrice are boxed Floats, so they can be null and need a null check before
 * unboxing.
 */
public class LiveQueryCourseModel {
    //主键
    public String id ;
    //标题
    public String seoTitle ;
    //购买数量
    public String buyNumber ;
    //课程几节
    public String spec ;
    //打标
    public String tag ;
    //价格
    public Float price ;
    //打折
    public Float discountPrice ;
    //支付渠道
    public String payChannel;
}
