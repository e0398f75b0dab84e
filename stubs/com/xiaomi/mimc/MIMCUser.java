/* Stand-in for MIMCUser (Xiaomi MIMC chat SDK), not served here: a chat account in this process. login() puts it
   on line; an online user joins and quits unlimited groups (topics); a message sent to a topic the user is in is
   delivered to every member of that topic in this process, the sender included. queryUnlimitedGroupOnlineUsers
   stands in for the service's online-count query (its JSON answer). Callbacks come later, on the main thread. */
package com.xiaomi.mimc;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MIMCUser {
    private static final Map<Long, Set<MIMCUser>> topics = new HashMap<>();

    private final String appAccount;
    private MIMCOnlineStatusListener statusListener;
    private MIMCMessageHandler messageHandler;
    private MIMCUnlimitedGroupHandler groupHandler;
    private boolean online;

    private MIMCUser(String appAccount) {
        this.appAccount = appAccount;
    }

    public static MIMCUser newInstance(String appAccount) {
        return new MIMCUser(appAccount);
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void registerOnlineStatusListener(MIMCOnlineStatusListener listener) {
        statusListener = listener;
    }

    public void registerMessageHandler(MIMCMessageHandler handler) {
        messageHandler = handler;
    }

    public void registerUnlimitedGroupHandler(MIMCUnlimitedGroupHandler handler) {
        groupHandler = handler;
    }

    public boolean login() {
        online = true;
        status(MIMCConstant.OnlineStatus.ONLINE);
        return true;
    }

    public void logout() {
        synchronized (topics) {
            for (Set<MIMCUser> members : topics.values()) members.remove(this);
        }
        online = false;
        status(MIMCConstant.OnlineStatus.OFFLINE);
    }

    private void status(final MIMCConstant.OnlineStatus status) {
        later(() -> {
            if (statusListener != null) statusListener.statusChange(status, null, null, null);
        });
    }

    public void joinUnlimitedGroup(final long topicId, final Object context) {
        final boolean joined = online;
        if (joined) {
            synchronized (topics) {
                if (!topics.containsKey(topicId)) topics.put(topicId, new LinkedHashSet<MIMCUser>());
                topics.get(topicId).add(this);
            }
        }
        later(() -> {
            if (groupHandler != null) groupHandler.handleJoinUnlimitedGroup(topicId, joined ? 0 : 1, joined ? "success" : "offline", context);
        });
    }

    public void quitUnlimitedGroup(final long topicId, final Object context) {
        final boolean left;
        synchronized (topics) {
            left = topics.containsKey(topicId) && topics.get(topicId).remove(this);
        }
        later(() -> {
            if (groupHandler != null) groupHandler.handleQuitUnlimitedGroup(topicId, left ? 0 : 1, left ? "success" : "not a member", context);
        });
    }

    /** The packet id, or null when the user is not in the topic. */
    public String sendUnlimitedGroupMessage(long topicId, byte[] payload, String bizType) {
        List<MIMCUser> members;
        synchronized (topics) {
            if (!topics.containsKey(topicId) || !topics.get(topicId).contains(this)) return null;
            members = new ArrayList<>(topics.get(topicId));
        }
        // Here the message carries no packet id, sequence, timestamp or bizType, and bizType is
        // dropped; the SDK's MIMCGroupMessage has them.
        final List<MIMCGroupMessage> messages = Collections.singletonList(new MIMCGroupMessage(appAccount, topicId, payload));
        for (final MIMCUser member : members) {
            later(() -> {
                if (member.messageHandler != null) member.messageHandler.handleUnlimitedGroupMessage(messages);
            });
        }
        return UUID.randomUUID().toString();
    }

    public String queryUnlimitedGroupOnlineUsers(long topicId) {
        int count;
        synchronized (topics) {
            count = topics.containsKey(topicId) ? topics.get(topicId).size() : 0;
        }
        return "{\"code\":200,\"message\":\"success\",\"data\":{\"userCnt\":" + count + "}}";
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
