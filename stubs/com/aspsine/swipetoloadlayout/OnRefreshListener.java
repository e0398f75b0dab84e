/* Stand-in for OnRefreshListener (com.aspsine:swipetoloadlayout), not served here:
   called by SwipeToLoadLayout when the user pulls the content down at its top. */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
