/*
 * Gives every screen the same start-up order: set the layout from getLayoutId, bind views, run
 * initData, then call requestData if initData set isInitRequestData. Network calls go through a
 * Requester. Its handler forwards results to handlerRespSuccess or handlerRespFailed and reports
 * the activity alive until onDestroy begins.
 */
package com.norbetro.yundingwangxiao.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norbetro.yundingwangxiao.utils.ToastUtils;

import java.util.Map;

import butterknife.ButterKnife;
import okhttp3.Call;

/**
 * Activity 基类, 与 BaseFragment 同样: 绑定控件, initData 后按 isInitRequestData 请求数据, 应答交给 handlerRespSuccess
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    /**
     * Must be set inside initData; onCreate reads it right after initData returns.
     */
    protected boolean isInitRequestData;
    /**
     * Set in onDestroy and read by the requester's isAlive check.
     */
    private boolean destroyed;
    private final Requester requester = new Requester(new Requester.Handler() {
        @Override
        public boolean isAlive() {
            return !destroyed;
        }

        @Override
        public void onSuccess(int requestCode, String data) {
            handlerRespSuccess(requestCode, data);
        }

        @Override
        public void onFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
            handlerRespFailed(requestCode, call, e, isNetWorkError);
        }
    });

    public abstract int getLayoutId();

    public abstract void initData();

    public void requestData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding comes after setContentView, because the views must exist, and before initData,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initData();
        if (isInitRequestData) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Set first, so isAlive already reports false while the rest of teardown runs.
        destroyed = true;
        requester.dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * The four-argument forms always show the loading dialog. The boolean passed to the requester
     * chooses GET (false) or POST (true).
     */
    public void get(String url, Map<String, String> params, String loadingText, int requestCode) {
        get(url, params, loadingText, requestCode, true);
    }

    public void get(String url, Map<String, String> params, String loadingText, int requestCode, boolean showDialog) {
        requester.request(this, false, url, params, loadingText, requestCode, showDialog);
    }

    public void post(String url, Map<String, String> params, String loadingText, int requestCode) {
        post(url, params, loadingText, requestCode, true);
    }

    public void post(String url, Map<String, String> params, String loadingText, int requestCode, boolean showDialog) {
        requester.request(this, true, url, params, loadingText, requestCode, showDialog);
    }

    protected void handlerRespSuccess(int requestCode, String data) {
    }

    /**
     * The default only shows a toast; a subclass that overrides it keeps the toast by calling
     * super.
     */
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        ToastUtils.showToast(mContext, Requester.failureText(e, isNetWorkError));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
