/* Stand-in for AutoLayoutHelper (com.zhy:autolayout), not served here: adjustChildren leaves the
   children as they are, since the layouts here are written in dp and need no rescaling. */
package com.zhy.autolayout.utils;

import android.view.ViewGroup;

public class AutoLayoutHelper {
    public AutoLayoutHelper(ViewGroup host) {
    }

    /**
     * The library's version rescales each child's layout params to the screen; this empty body
     * changes nothing.
     */
    public void adjustChildren() {
    }
}
