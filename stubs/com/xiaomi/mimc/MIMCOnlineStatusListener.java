/* Stand-in for MIMCOnlineStatusListener (Xiaomi MIMC chat SDK), not served here: told when the user goes on or off line. */
package com.xiaomi.mimc;

import com.xiaomi.mimc.common.MIMCConstant;

public interface MIMCOnlineStatusListener {
    void statusChange(MIMCConstant.OnlineStatus status, String errType, String errReason, String errDescription);
}
