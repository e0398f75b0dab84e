/*
 * Frame layout that shows a content view with at most one status overlay on top of it, chosen by
 * setStatus: loading, empty, error or no network. All four overlays are inflated once in the
 * constructor and kept detached. setStatus removes whichever overlay is attached and adds the
 * requested one, and SUCCESS only removes them, which reveals the content. The loading overlay
 * starts an animation-list drawable on its next draw, and the retry buttons on the error and
 * no-network overlays call OnReloadListener.onReload.
 */
package com.norbetro.yundingwangxiao.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.norbetro.yundingwangxiao.R;
import com.norbetro.yundingwangxiao.view.button.PaperButton;
import com.zhy.autolayout.AutoFrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 自定义加载界面的FrameLayout,可用于需要加载时显示loading或者当前页面无数据时用户提示信息
 */
@NBSInstrumented
public class LoadDataLayout extends AutoFrameLayout implements View.OnClickListener {
    /**
     * Status codes accepted by setStatus and checked by the Flavour annotation; SUCCESS has no
     * overlay of its own.
     */
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int EMPTY = 2;
    public static final int ERROR = 3;
    public static final int NO_NETWORK = 4;

    /*内容布局*/
    private View contentView;
    /*加载布局*/
    private View loadingView;
    /*空布局*/
    private View emptyView;
    /*错误布局*/
    private View errorView;
    /*无网络布局*/
    private View noNetworkView;

    /*空布局点击*/
    private LinearLayout empty_layout;
    /*错误点击*/
    private LinearLayout error_layout;
    /*无网络点击*/
    private LinearLayout no_network_layout;
    /*加载动画*/
    private LinearLayout loading_layout;
    /*错误*/
    private PaperButton btn_error;
    /*无网络*/
    private PaperButton btn_no_network;
    private ImageView iv_loading;

    /*上下文*/
    private Context mContext;

    private OnReloadListener onReloadListener;


    public LoadDataLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadDataLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        // Both shorter constructors chain to this one, so initView runs once per instance.
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // 加载布局信息
        loadingView = View.inflate(mContext, R.layout.frame_loading_content_dialog, null);
        // Like the loading view, these are inflated without a parent and stay detached until
        // setStatus adds one of them.
        emptyView = View.inflate(mContext, R.layout.frame_empty_view, null);
        errorView = View.inflate(mContext, R.layout.frame_error_view, null);
        noNetworkView = View.inflate(mContext, R.layout.frame_no_network_view, null);


        loading_layout = loadingView.findViewById(R.id.loading_layout);
        empty_layout = emptyView.findViewById(R.id.empty_layout);
        error_layout = errorView.findViewById(R.id.error_layout);
        no_network_layout = noNetworkView.findViewById(R.id.no_network_layout);
        btn_error = errorView.findViewById(R.id.btn_error);

        iv_loading = loadingView.findViewById(R.id.iv_loading);
        btn_no_network = noNetworkView.findViewById(R.id.btn_no_network);

        // 点击errorview
        empty_layout.setOnClickListener(this);
        // The empty, error and no-network layouts get this listener too, but onClick acts only on
        // the two buttons. Taps on the rest of those overlays are taken and ignored, so they do
        // not reach the content underneath.
        error_layout.setOnClickListener(this);
        no_network_layout.setOnClickListener(this);

        btn_error.setOnClickListener(this);
        btn_no_network.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_error:
            case R.id.btn_no_network:
                // Error and no-network retry share one path; nothing happens without a listener.
                if (null != onReloadListener) {
                    onReloadListener.onReload();
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnReloadListener {
        void onReload();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public LoadDataLayout setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * 移除已经加载的布局
     *
     * @param view
     */
    private void removeItemView(View view) {
        // Removes a view only if this layout currently holds it, so setStatus can clear all four
        // overlays no matter which one, if any, is showing.
        if (view != null && view.getParent() == this) {
            this.removeView(view);
        }
    }

    /**
     * 设置状态类型
     *
     * @param status
     */
    public void setStatus(@Flavour int status) {
        removeItemView(this.loadingView);
        removeItemView(this.emptyView);
        removeItemView(this.errorView);
        removeItemView(this.noNetworkView);

        // Overlays are added after the content view, so in this frame layout they draw above it.
        // SUCCESS and unknown values fall through to default and leave only the content.
        switch (status) {
            case LOADING:
                if (null != loadingView) {
                    this.addView(loadingView);
                    // The drawable is set and cast here so animationDrawable is ready before the
                    // pre-draw listener fires. Starting the animation on pre-draw waits until the
                    // view is attached and about to draw.
                    iv_loading.setBackgroundResource(R.drawable.base_blank_bg_animation_list);
                    animationDrawable = (AnimationDrawable) iv_loading.getBackground();
                    iv_loading.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }
                break;
            case EMPTY:
                if (null != emptyView) {
                    this.addView(emptyView);
                }
                break;
            case ERROR:
                if (null != errorView) {
                    this.addView(errorView);
                }
                break;
            case NO_NETWORK:
                if (null != noNetworkView) {
                    this.addView(noNetworkView);
                }
                break;
            default:
                break;
        }
    }

    public void addContentView(int contentLayout) {
        // Each call inflates the layout with no parent and adds it as another child; contentView
        // keeps only the latest one.
        contentView = LayoutInflater.from(mContext).inflate(contentLayout, null, false);
        addView(contentView);
    }

    private AnimationDrawable animationDrawable;
    /**
     * Shares animationDrawable with setStatus. It returns true so the frame still draws, and it
     * removes itself so the animation starts once per LOADING call.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        public boolean onPreDraw() {
            animationDrawable.start();
            iv_loading.getViewTreeObserver().removeOnPreDrawListener(this);// 只需开始一次
            return true;
        }
    };

    /**
     * CLASS retention keeps the annotation for build-time checks on setStatus arguments without
     * keeping it at runtime.
     */
    @IntDef({LOADING, SUCCESS, EMPTY, ERROR, NO_NETWORK})
    @Retention(RetentionPolicy.CLASS)
    public @interface Flavour {
    }
}
