package com.norbetro.yundingwangxiao.activity.multiImage;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final MultiImageSelectorActivity activity;

    BackClickListener(MultiImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
