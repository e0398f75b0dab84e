/*
 * Process-wide holder of the current MIMC user. newUser logs out any previous user, creates a new
 * one and registers handlers that turn SDK callbacks into calls on one OnHandleMIMCMsgListener.
 * Incoming unlimited-group messages become ChatMsg objects and are split by sender, so a page can
 * tell its own echoed messages from other people's. The listener must be set before the SDK
 * delivers any callback, because every handler calls it with no null check. sendGroupMsg and
 * queryUnlimitedGroupOnlineUsers need newUser to have returned a user first.
 */
package com.norbetro.yundingwangxiao.chat;

import android.text.TextUtils;

import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCMessageHandler;
import com.xiaomi.mimc.MIMCOnlineStatusListener;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.MIMCUnlimitedGroupHandler;
import com.xiaomi.mimc.MIMCUser;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.List;

/**
 * MIMC 用户管理: 当前用户, 无限大群消息的收发; 结果交给 OnHandleMIMCMsgListener.
 * 自己发的群消息回到 onHandleMessage, 别人的到 onHandleGroupMessage.
 */
public class UserManager {
    /**
     * Created eagerly; all callers share the same user and listener through this one instance.
     */
    private static final UserManager instance = new UserManager();
    private MIMCUser mUser;
    /**
     * Only one listener is held, and setting another replaces it. The handlers registered in
     * newUser read this field each time they run, so they always reach the latest listener.
     */
    private OnHandleMIMCMsgListener onHandleMIMCMsgListener;

    public static UserManager getInstance() {
        return instance;
    }

    public void setHandleMIMCMsgListener(OnHandleMIMCMsgListener listener) {
        onHandleMIMCMsgListener = listener;
    }

    public MIMCUser getUser() {
        return mUser;
    }

    public MIMCUser newUser(String appAccount) {
        // An empty or null account returns null and leaves the current user in place, still logged
        // in.
        if (TextUtils.isEmpty(appAccount)) {
            return null;
        }
        // The previous user is logged out before the new instance replaces it.
        if (mUser != null) {
            mUser.logout();
        }
        final MIMCUser user = MIMCUser.newInstance(appAccount);
        user.registerOnlineStatusListener(new MIMCOnlineStatusListener() {
            @Override
            public void statusChange(MIMCConstant.OnlineStatus status, String errType, String errReason, String errDescription) {
                onHandleMIMCMsgListener.onHandleStatusChanged(status);
            }
        });
        user.registerMessageHandler(new MIMCMessageHandler() {
            @Override
            public void handleUnlimitedGroupMessage(List<MIMCGroupMessage> messages) {
                // Messages in a batch are handled in order, and the numeric topic id becomes the
                // text groupId. Example: a message whose fromAccount equals this user's app
                // account goes to onHandleMessage; any other sender goes to onHandleGroupMessage.
                for (MIMCGroupMessage message : messages) {
                    ChatMsg chatMsg = new ChatMsg(message.getFromAccount(), new ChatMsg.Msg(message.getPayload()), false, String.valueOf(message.getTopicId()));
                    if (TextUtils.equals(message.getFromAccount(), user.getAppAccount())) {
                        onHandleMIMCMsgListener.onHandleMessage(chatMsg);
                    } else {
                        onHandleMIMCMsgListener.onHandleGroupMessage(chatMsg);
                    }
                }
            }
        });
        user.registerUnlimitedGroupHandler(new MIMCUnlimitedGroupHandler() {
            @Override
            public void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
                // The SDK's context argument is dropped; only the topic id, the result code and
                // the error text reach the listener.
                onHandleMIMCMsgListener.onHandleJoinUnlimitedGroup(topicId, code, errMsg);
            }

            @Override
            public void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context) {
                onHandleMIMCMsgListener.onHandleQuitUnlimitedGroup(topicId, code, errMsg);
            }
        });
        // Stored only after all handlers are registered, then returned; this method does not log
        // the user in.
        mUser = user;
        return mUser;
    }

    public void sendGroupMsg(long groupId, byte[] content, int msgType, boolean isUnlimitedGroup) {
        // msgType is passed as the SDK's string type argument, so 3 becomes "3".
        mUser.sendUnlimitedGroupMessage(groupId, content, String.valueOf(msgType));
    }

    public void queryUnlimitedGroupOnlineUsers(long topicId) {
        // The SDK's return value is handed to the listener at once, marked as successful.
        onHandleMIMCMsgListener.onHandleQueryUnlimitedGroupOnlineUsers(mUser.queryUnlimitedGroupOnlineUsers(topicId), true);
    }

    /**
     * Callbacks a chat page implements. From this class, the page receives messages, status
     * changes, unlimited-group join and quit results, and online-user query results.
     */
    public interface OnHandleMIMCMsgListener {
        void onHandleMessage(ChatMsg chatMsg);

        void onHandleGroupMessage(ChatMsg chatMsg);

        void onHandleSendMessageTimeout(MIMCMessage message);

        void onHandleSendGroupMessageTimeout(MIMCGroupMessage groupMessage);

        void onHandleStatusChanged(MIMCConstant.OnlineStatus status);

        void onHandleServerAck(MIMCServerAck serverAck);

        void onHandleCreateGroup(String json, boolean isSuccess);

        void onHandleQueryGroupInfo(String json, boolean isSuccess);

        void onHandleQueryGroupsOfAccount(String json, boolean isSuccess);

        void onHandleJoinGroup(String json, boolean isSuccess);

        void onHandleQuitGroup(String json, boolean isSuccess);

        void onHandleKickGroup(String json, boolean isSuccess);

        void onHandleUpdateGroup(String json, boolean isSuccess);

        void onHandleDismissGroup(String json, boolean isSuccess);

        void onHandlePullP2PHistory(String json, boolean isSuccess);

        void onHandlePullP2THistory(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroups(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupOnlineUsers(String json, boolean isSuccess);

        void onHandleQueryUnlimitedGroupMembers(String json, boolean isSuccess);

        /**
         * code and errMsg are passed unchanged from the SDK's join result.
         */
        void onHandleJoinUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleQuitUnlimitedGroup(long topicId, int code, String errMsg);

        void onHandleDismissUnlimitedGroup(String json, boolean isSuccess);
    }
}
