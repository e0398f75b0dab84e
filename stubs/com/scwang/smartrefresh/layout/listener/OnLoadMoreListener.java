/* Stand-in for OnLoadMoreListener (com.scwang.smartrefresh:SmartRefreshLayout v1), not served here:
   called when the user pulls the content up at its end. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
