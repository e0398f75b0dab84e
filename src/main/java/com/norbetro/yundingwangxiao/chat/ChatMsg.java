/*
 * Immutable carrier for one received chat message: the sender account, the raw payload wrapped in
 * Msg, whether it is one-to-one, and the group or topic id. UserManager builds these for
 * unlimited-group messages, with single set to false and the topic id as text.
 */
package com.norbetro.yundingwangxiao.chat;

/**
 * 聊天消息: 发送者, 内容, 是否单聊, 群(聊天室) id
 */
public class ChatMsg {
    private final String fromAccount;
    private final Msg msg;
    private final boolean single;
    private final String groupId;

    public ChatMsg(String fromAccount, Msg msg, boolean single, String groupId) {
        this.fromAccount = fromAccount;
        this.msg = msg;
        this.single = single;
        this.groupId = groupId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public Msg getMsg() {
        return msg;
    }

    public boolean getSingle() {
        return single;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * 消息内容 (页面自己的 JSON)
     */
    public static class Msg {
        private final byte[] content;

        public Msg(byte[] content) {
            this.content = content;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
