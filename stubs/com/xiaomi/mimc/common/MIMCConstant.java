/* Stand-in for MIMCConstant (Xiaomi MIMC chat SDK, com.xiaomi.mimc), not served here: the user's online states. */
package com.xiaomi.mimc.common;

public class MIMCConstant {
    public enum OnlineStatus {
        ONLINE, OFFLINE
    }
}
