/* Stand-in for MIMCMessageHandler (Xiaomi MIMC chat SDK), not served here: receives the messages of the unlimited
   groups the user is in (the only kind this stand-in carries). */
package com.xiaomi.mimc;

import java.util.List;

public interface MIMCMessageHandler {
    void handleUnlimitedGroupMessage(List<MIMCGroupMessage> messages);
}
