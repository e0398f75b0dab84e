/* Stand-in for NBSActionInstrumentation (Tingyun monitoring, com.networkbench.agent), not served here:
   the click hooks the app calls, doing nothing (no monitoring). */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSActionInstrumentation {
    private NBSActionInstrumentation() {
    }

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventExit() {
    }
}
