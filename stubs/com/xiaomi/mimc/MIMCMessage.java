/* Stand-in for MIMCMessage (Xiaomi MIMC chat SDK), not served here: a one-to-one message; this stand-in sends none. */
package com.xiaomi.mimc;

public class MIMCMessage {
}
