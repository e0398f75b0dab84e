/*
 * Wraps each fragment's layout in a LoadDataLayout, binds views inside it, runs initData once the
 * view exists, and calls requestData if isInitRequestData was set. The Requester counts the
 * fragment alive only while that wrapper exists. A failed request shows a toast and switches the
 * wrapper to an error page, whose reload resets the wrapper and requests again. A permission
 * helper requests missing permissions and toasts a saved message if any permission is refused.
 */
package com.norbetro.yundingwangxiao.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbetro.yundingwangxiao.utils.ToastUtils;
import com.norbetro.yundingwangxiao.view.LoadDataLayout;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Call;

/**
 * Fragment 基类: 布局放在 LoadDataLayout 中, 绑定控件, 初始化后按 isInitRequestData 请求数据
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    /*initData 之后是否调用 requestData*/
    protected boolean isInitRequestData;
    /**
     * Non-null only between onCreateView and onDestroyView. isAlive reports on it, and
     * handlerRespFailed writes to it.
     */
    protected LoadDataLayout content;
    private Unbinder unbinder;
    private final Requester requester = new Requester(new Requester.Handler() {
        @Override
        public boolean isAlive() {
            return content != null;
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
    /**
     * Message from the latest PermissionsTask call that found a permission missing; it is shown if
     * the user refuses.
     */
    private String permissionMessage;

    public abstract int getLayoutId();

    public abstract void initData();

    public void requestData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        content = new LoadDataLayout(mContext);
        content.addContentView(getLayoutId());
        content.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // The wrapper returns to the content state before the reload request goes out.
                content.setStatus(LoadDataLayout.SUCCESS);
                requestData();
            }
        });
        // Binding searches the wrapper's view tree, which contains the layout added just above.
        unbinder = ButterKnife.bind(this, content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        if (isInitRequestData) {
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and the views unbound before content is nulled; after that,
        // isAlive reports false.
        dismissLoadingDialog();
        unbinder.unbind();
        content = null;
        super.onDestroyView();
    }

    public void get(String url, Map<String, String> params, String loadingText, int requestCode) {
        get(url, params, loadingText, requestCode, true);
    }

    public void get(String url, Map<String, String> params, String loadingText, int requestCode, boolean showDialog) {
        // getActivity() is the context passed on; it is null before attach and after detach.
        requester.request(getActivity(), false, url, params, loadingText, requestCode, showDialog);
    }

    public void post(String url, Map<String, String> params, String loadingText, int requestCode) {
        post(url, params, loadingText, requestCode, true);
    }

    public void post(String url, Map<String, String> params, String loadingText, int requestCode, boolean showDialog) {
        requester.request(getActivity(), true, url, params, loadingText, requestCode, showDialog);
    }

    protected void handlerRespSuccess(int requestCode, String data) {
    }

    /**
     * 请求失败: 提示并显示错误页面, 点击重新加载
     */
    protected void handlerRespFailed(int requestCode, Call call, Exception e, boolean isNetWorkError) {
        ToastUtils.showToast(mContext, Requester.failureText(e, isNetWorkError));
        // A network error shows the no-network page, and any other failure shows the general error
        // page. Both pages offer the reload set up in onCreateView.
        content.setStatus(isNetWorkError ? LoadDataLayout.NO_NETWORK : LoadDataLayout.ERROR);
    }

    public void dismissLoadingDialog() {
        requester.dismissLoadingDialog();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 检查权限, 缺少时申请并返回 false
     */
    public boolean PermissionsTask(String message, int requestCode, String[] perms) {
        // Stops at the first missing permission and requests the whole array, already granted ones
        // included. An empty array returns true.
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(mContext, perm) != PackageManager.PERMISSION_GRANTED) {
                permissionMessage = message;
                requestPermissions(perms, requestCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // One refusal is enough to show the saved message; all-granted or empty results show
        // nothing. requestCode is not checked, so every result uses the last saved message.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(mContext, permissionMessage);
                return;
            }
        }
    }
}
