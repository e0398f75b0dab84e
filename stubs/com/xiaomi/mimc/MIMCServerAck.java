/* Stand-in for MIMCServerAck (Xiaomi MIMC chat SDK), not served here: the server's receipt of a sent message;
   this stand-in sends none. */
package com.xiaomi.mimc;

public class MIMCServerAck {
}
