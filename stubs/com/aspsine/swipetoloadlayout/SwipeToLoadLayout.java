/* Stand-in for SwipeToLoadLayout (com.aspsine:swipetoloadlayout), not served here: a ViewGroup whose
   first child is the scrolling target, laid out filling it. When load-more is enabled and not already
   loading, it calls OnLoadMoreListener.onLoadMore() once the user drags upward and lets go while the
   target cannot scroll further down, or when the fling after such a drag reaches the end;
   setLoadingMore(true) calls it too, setLoadingMore(false) ends the loading state. Likewise it calls
   OnRefreshListener.onRefresh() once the user drags downward and lets go while the target is at its top;
   setRefreshing(true) calls it too, setRefreshing(false) ends the refreshing state. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int FLING_CHECKS = 120; // frames watched after the release (about 2 s)

    private final int touchSlop;
    private OnLoadMoreListener onLoadMoreListener;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;
    private float downY;
    private int flingChecksLeft;

    private final Runnable flingCheck = new Runnable() {
        @Override
        public void run() {
            if (atEnd()) {
                flingChecksLeft = 0;
                startLoadMore();
            } else if (--flingChecksLeft > 0) {
                postOnAnimation(this);
            }
        }
    };

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true starts loading and calls the listener (when enabled); false ends the loading state. */
    public void setLoadingMore(boolean loading) {
        if (loading) {
            startLoadMore();
        } else {
            loadingMore = false;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** true starts refreshing and calls the listener; false ends the refreshing state. */
    public void setRefreshing(boolean refresh) {
        if (refresh && !refreshing && onRefreshListener != null) {
            refreshing = true;
            onRefreshListener.onRefresh();
        } else if (!refresh) {
            refreshing = false;
        }
    }

    private void startLoadMore() {
        if (loadMoreEnabled && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean atEnd() {
        View target = target();
        return target != null && !target.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                flingChecksLeft = 0;
                removeCallbacks(flingCheck);
                break;
            case MotionEvent.ACTION_UP:
                View target = target();
                if (ev.getY() - downY > touchSlop && target != null && !target.canScrollVertically(-1)) { // pulled down at the top
                    setRefreshing(true);
                }
                if (downY - ev.getY() > touchSlop) { // dragged upward
                    if (atEnd()) {
                        startLoadMore();
                    } else {
                        flingChecksLeft = FLING_CHECKS;
                        postOnAnimation(flingCheck);
                    }
                }
                break;
            default:
                break;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flingCheck);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int w = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int h = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        boolean freeHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int childHeightSpec = freeHeight ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), childHeightSpec);
            if (freeHeight) { // e.g. inside a scroll view: as tall as the content
                height = Math.max(height, child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
