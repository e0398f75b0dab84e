/* Stand-in for AutoUtils (com.zhy:autolayout), not served here: autoSize leaves the view as it is,
   since the layouts here are written in dp and need no rescaling. */
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {
    private AutoUtils() {
    }

    /**
     * The library's version scales the view's positive width and height to the screen; this empty
     * body changes nothing.
     */
    public static void autoSize(View view) {
    }
}
