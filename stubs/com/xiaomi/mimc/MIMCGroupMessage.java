/* Stand-in for MIMCGroupMessage (Xiaomi MIMC chat SDK), not served here: a message delivered to a group's members. */
package com.xiaomi.mimc;

public class MIMCGroupMessage {
    private final String fromAccount;
    private final long topicId;
    private final byte[] payload;

    MIMCGroupMessage(String fromAccount, long topicId, byte[] payload) {
        this.fromAccount = fromAccount;
        this.topicId = topicId;
        this.payload = payload;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public long getTopicId() {
        return topicId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
