/* Stand-in for MIMCUnlimitedGroupHandler (Xiaomi MIMC chat SDK), not served here: the results of joining and
   quitting an unlimited group (code 0 = success). */
package com.xiaomi.mimc;

public interface MIMCUnlimitedGroupHandler {
    void handleJoinUnlimitedGroup(long topicId, int code, String errMsg, Object context);

    void handleQuitUnlimitedGroup(long topicId, int code, String errMsg, Object context);
}
