/*
 * Reports the soft keyboard height by watching global layout on the window's decor view and
 * measuring how much of it lies below the visible frame. register adds a listener and stores it in
 * the decor view's tag, so unregister can find and remove it without the caller keeping a
 * reference.
 */
package com.norbetro.yundingwangxiao.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘高度监听: 窗口可见区域之下被遮住的高度 (0 为键盘收起)
 */
public final class KeyboardUtils {
    /**
     * Key of the decor view tag that holds the registered layout listener.
     */
    private static final int TAG_ON_GLOBAL_LAYOUT_LISTENER = -8;

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // A one-element array lets the anonymous listener update the last height; starting from
        // the current value means an unchanged layout reports nothing.
        final int[] heightPre = {invisibleHeight(decorView)};
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = invisibleHeight(decorView);
                if (height != heightPre[0]) {
                    heightPre[0] = height;
                    // Called only when the height changes, with 0 once the keyboard closes.
                    listener.onSoftInputChanged(height);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        decorView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, onGlobalLayoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Object listener = decorView.getTag(TAG_ON_GLOBAL_LAYOUT_LISTENER);
        if (listener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
            decorView.setTag(TAG_ON_GLOBAL_LAYOUT_LISTENER, null);
        }
    }

    private static int invisibleHeight(View decorView) {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // A decor bottom of 2000 and a visible bottom of 1200 give 800; the clamp keeps a taller
        // visible frame from giving a negative height.
        return Math.max(0, decorView.getBottom() - visible.bottom);
    }
}
