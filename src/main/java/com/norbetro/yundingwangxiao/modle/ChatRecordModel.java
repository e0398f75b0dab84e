/*
 * Public mutable holder for one chat entry, with no behaviour.
 */
package com.norbetro.yundingwangxiao.modle;

public class ChatRecordModel {
    //头像
    public String headImg ;
    //名字
    public String name;
    //聊天内容
    public String content;
    //聊天日期
    public String chatDate ;
}
