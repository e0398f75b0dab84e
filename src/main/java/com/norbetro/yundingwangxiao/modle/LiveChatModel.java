package com.norbetro.yundingwangxiao.modle;

/**
 * Public fields only. code defaults to 0, which per the codes below means entering, and isI
 * defaults to false until set.
 */
public class LiveChatModel {
    //0,进入 1，出去 2，聊天，3结束
    public int code ;
    //头像
    public String headPortrait ;
    //昵称
    public String nickName ;
    //聊天内容
    public String chatContent;
    //自己发的聊天
    public boolean isI ;
}
