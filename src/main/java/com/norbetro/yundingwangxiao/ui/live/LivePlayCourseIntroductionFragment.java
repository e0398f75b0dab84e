/*
 * Shows the broadcast's remark as HTML in a WebView. The text is read from the hosting activity's
 * "remark" extra, and a placeholder is shown when it is empty. refreshData reloads new text into
 * the same view, so it needs initData to have run and onDestroyView not yet.
 */
package com.norbetro.yundingwangxiao.ui.live;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.base.BaseFragment;

public class LivePlayCourseIntroductionFragment extends BaseFragment {
    private WebView wvLiveIntroduction;

    public LivePlayCourseIntroductionFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_play_course_introduction_fragment;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initData() {
        String liveRemark = getActivity().getIntent().getStringExtra("remark");
        if (TextUtils.isEmpty(liveRemark)) {
            liveRemark = "暂无详细说明";
        }

        wvLiveIntroduction = getView().findViewById(R.id.wv_liveIntroduction);
        // The style prefix stretches every image to the view width. A null base URL gives relative
        // links no base.
        wvLiveIntroduction.loadDataWithBaseURL(null, "<style type=\"text/css\"> img{width: 100%;}</style>" + liveRemark, "text/html", "utf-8", null);
    }

    public void refreshData(String liveRemark) {
        if (TextUtils.isEmpty(liveRemark)) {
            liveRemark = "暂无详细说明";
        }

        wvLiveIntroduction.loadDataWithBaseURL(null, "<style type=\"text/css\"> img{width: 100%;}</style>" + liveRemark, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        if (wvLiveIntroduction != null) {
            // Blanks the page, clears history, detaches the view from its parent and then destroys
            // it. Nulling the field keeps later calls from reusing the destroyed view.
            wvLiveIntroduction.loadDataWithBaseURL(null, "", "text/html", "charset=utf-8", null);
            wvLiveIntroduction.clearHistory();
            ((ViewGroup) wvLiveIntroduction.getParent()).removeView(wvLiveIntroduction);
            wvLiveIntroduction.destroy();
            wvLiveIntroduction = null;
        }
        super.onDestroyView();
    }
}
