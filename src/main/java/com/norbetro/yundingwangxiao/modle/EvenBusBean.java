/*
 * Event object for EventBus: an int code that identifies the event, plus an optional data object,
 * which is null when the one-argument constructor is used.
 */
package com.norbetro.yundingwangxiao.modle;

/**
 * EventBus 消息: messageCode 区分事件, data 携带数据
 */
public class EvenBusBean {
    private int messageCode;
    private Object data;

    public EvenBusBean(int messageCode) {
        this.messageCode = messageCode;
    }

    public EvenBusBean(int messageCode, Object data) {
        this.messageCode = messageCode;
        this.data = data;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public Object getData() {
        return data;
    }
}
