package com.norbetro.yundingwangxiao.modle;

/**
 * Prices and amounts are Strings and need parsing before arithmetic. orderStatus is an int that
 * reads 0 when unset.
 */
public class MineOrderBean {
    //课程名
    public String courseName;
    //原价
    public String coursePrice;
    //介绍
    public String courseDescription ;
    //课程种类名
    public String courseTypeName ;
    //打折价格
    public String favorablePrice;
    //封面
    public String courseCover;
    //课程id
    public String courseId;
    //支付渠道
    public String payChannel ;
    //总价
    public String allPrice;
    //实际支付
    public String payMoney;
    //状态
    public int orderStatus;
    //订单编号
    public String orderNumber;
    public String orderPrice;
    public String orderSn;
}
