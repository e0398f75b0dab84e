package com.norbetro.yundingwangxiao.activity.multiImage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommitClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    CommitClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (activity.resultList != null && activity.resultList.size() > 0) {
            // Add image path to intent
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", activity.resultList);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

}
