/* Stand-in for OnRefreshListener (com.scwang.smartrefresh:SmartRefreshLayout v1), not served here:
   called when the user pulls the content down from its top. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
