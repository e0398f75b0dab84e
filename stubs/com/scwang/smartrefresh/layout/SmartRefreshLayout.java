/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout v1), not served here:
   a ViewGroup around one content view (its first child that is no header/footer). A downward drag that
   starts and ends with the content at its top calls OnRefreshListener.onRefresh; an upward drag released
   with the content at its end (or whose fling then reaches the end) calls OnLoadMoreListener.onLoadMore.
   While refreshing / loading, the header / footer is shown above / below the content; finishRefresh /
   finishLoadMore end those states. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int FLING_CHECKS = 120; // frames watched after the release (about 2 s)

    private final int touchSlop;
    private View header;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean downAtTop;
    private int flingChecksLeft;

    private final Runnable flingCheck = new Runnable() {
        @Override
        public void run() {
            View content = content();
            if (content != null && !content.canScrollVertically(1)) {
                flingChecksLeft = 0;
                startLoadMore();
            } else if (--flingChecksLeft > 0) {
                postOnAnimation(this);
            }
        }
    };

    private final Runnable finishLoadMoreLater = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) { // a header / footer written in the XML
            View child = getChildAt(i);
            // Only ClassicsHeader and ClassicsFooter children are taken as header or footer here;
            // the library accepts any of its header or footer kinds.
            if (header == null && child instanceof ClassicsHeader) {
                header = child;
                child.setVisibility(GONE);
            } else if (footer == null && child instanceof ClassicsFooter) {
                footer = child;
                child.setVisibility(GONE);
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(View newHeader) {
        header = replace(header, newHeader, refreshing);
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(View newFooter) {
        footer = replace(footer, newFooter, loadingMore);
        return this;
    }

    private View replace(View old, View view, boolean shown) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(shown ? VISIBLE : GONE);
        addView(view);
        return view;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Hides the header at once, without the closing animation the library plays.
        refreshing = false;
        show(header, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        removeCallbacks(finishLoadMoreLater);
        loadingMore = false;
        show(footer, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayedMillis) {
        removeCallbacks(finishLoadMoreLater);
        postDelayed(finishLoadMoreLater, Math.max(0, delayedMillis));
        return this;
    }

    private void startRefresh() {
        if (onRefreshListener != null && !refreshing && !loadingMore) {
            refreshing = true;
            show(header, true);
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (onLoadMoreListener != null && !refreshing && !loadingMore) {
            loadingMore = true;
            show(footer, true);
            onLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * A missing header or footer shows nothing here, while the library supplies a default one.
     */
    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        View content = content();
        if (content == null) {
            return handled;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !content.canScrollVertically(-1);
                flingChecksLeft = 0;
                removeCallbacks(flingCheck);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // Refresh starts only on release and the content never follows the finger, unlike
                // the library, which drags the content and header down as the finger moves.
                if (dy > touchSlop && downAtTop && !content.canScrollVertically(-1)) {
                    startRefresh();
                } else if (dy < -touchSlop) {
                    flingChecksLeft = FLING_CHECKS;
                    flingCheck.run();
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
        int exactWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int bars = measureBar(header, exactWidth, h) + measureBar(footer, exactWidth, h);
        View content = content();
        if (content != null) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                content.measure(exactWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, content.getMeasuredHeight() + bars + getPaddingTop() + getPaddingBottom());
            } else {
                // The content is shrunk by the visible bars' heights and laid out between them; in
                // the library the header and footer sit outside the content and slide in.
                content.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(0, h - bars), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    private int measureBar(View bar, int exactWidth, int maxHeight) {
        if (bar == null || bar.getVisibility() == GONE) {
            return 0;
        }
        bar.measure(exactWidth, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        return bar.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (header != null && header.getVisibility() != GONE) {
            header.layout(left, top, left + header.getMeasuredWidth(), top + header.getMeasuredHeight());
            top += header.getMeasuredHeight();
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.layout(left, bottom - footer.getMeasuredHeight(), left + footer.getMeasuredWidth(), bottom);
        }
        View content = content();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }
}
