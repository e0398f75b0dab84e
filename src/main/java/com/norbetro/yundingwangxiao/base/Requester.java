/*
 * Request helper shared by activities and fragments. It can show one reused progress dialog, then
 * sends a GET or POST through OkHttpUtils and passes the response to its Handler together with the
 * caller's request code. Each callback first checks Handler.isAlive(), so a page that has gone
 * away gets no callback and its dialog is not touched. failureText turns a failure into the text
 * to display.
 */
package com.norbetro.yundingwangxiao.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import com.norbetro.yundingwangxiao.utils.httpUtil.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * BaseActivity 和 BaseFragment 共用的请求: 加载对话框, 应答按请求码交给页面
 */
class Requester {
    interface Handler {
        /*页面已销毁时不再回调*/
        boolean isAlive();

        void onSuccess(int requestCode, String data);

        void onFailed(int requestCode, Call call, Exception e, boolean isNetWorkError);
    }

    private final Handler handler;
    /**
     * Created by the first request that shows a dialog and reused afterwards, so requests that
     * show a dialog all share this one instance.
     */
    private ProgressDialog loadingDialog;

    Requester(Handler handler) {
        this.handler = handler;
    }

    void request(Activity activity, boolean isPost, String url, Map<String, String> params, String loadingText, final int requestCode, final boolean showDialog) {
        // With a null activity no dialog is shown, but the request is still sent with that
        // activity passed to OkHttpUtils.getInstance.
        if (showDialog && activity != null) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(activity);
            }
            loadingDialog.setMessage(loadingText);
            loadingDialog.show();
        }
        OkHttpUtils.ResultCallBack callBack = new OkHttpUtils.ResultCallBack() {
            @Override
            public void onSuccess(String data) {
                if (handler.isAlive()) {
                    if (showDialog) {// 不显示对话框的请求不关闭别的请求的对话框
                        dismissLoadingDialog();
                    }
                    handler.onSuccess(requestCode, data);
                }
            }

            @Override
            public void onFailure(Call call, Exception e, boolean isNetWorkError) {
                if (handler.isAlive()) {
                    if (showDialog) {
                        dismissLoadingDialog();
                    }
                    handler.onFailed(requestCode, call, e, isNetWorkError);
                }
            }
        };
        if (isPost) {
            OkHttpUtils.getInstance(activity).post(url, params, callBack);
        } else {
            OkHttpUtils.getInstance(activity).get(url, params, callBack);
        }
    }

    /**
     * 失败提示: 网络错误, 或服务器返回的失败信息
     */
    static String failureText(Exception e, boolean isNetWorkError) {
        // Example: a network error gives "网络连接失败". Otherwise, an exception with an empty or null
        // message gives "请求失败", and one with message "x" gives "x".
        return isNetWorkError ? "网络连接失败" : TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
