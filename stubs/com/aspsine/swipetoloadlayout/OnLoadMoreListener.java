/* Stand-in for OnLoadMoreListener (com.aspsine:swipetoloadlayout), not served here:
   called by SwipeToLoadLayout when the user asks for more at the end of the content. */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
