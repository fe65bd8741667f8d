// Stand-in for PullToRefreshListView of the Android-PullToRefresh library: a ListView that reports pulls past its top and bottom.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The library's version is a layout wrapping its own ListView with header and footer loading
 * views, and it defaults to pulling from the start; this stub is the ListView itself, shows no
 * indicator and starts DISABLED.
 */
public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {

    private Mode mode = Mode.DISABLED;
    private OnRefreshListener2<ListView> listener;
    private boolean refreshing;
    private float startY;
    private final float threshold;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * getResources().getDisplayMetrics().density;  // 拉过 60dp 松手才刷新
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<ListView> listener) {
        this.listener = listener;
    }

    @Override
    public ListView getRefreshableView() {
        return this;
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 列表还在滚动时不算拉动，拉动距离从到达顶部或底部时算起
                if (!atTop() && !atBottom()) {
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - startY;
                if (mode == Mode.BOTH && listener != null && !refreshing) {
                    if (dy > threshold && atTop()) {
                        refreshing = true;
                        listener.onPullDownToRefresh(this);
                    } else if (-dy > threshold && atBottom()) {
                        refreshing = true;
                        listener.onPullUpToRefresh(this);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean atTop() {
        return getChildCount() == 0
                || getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    private boolean atBottom() {
        int n = getChildCount();
        return n == 0 || getLastVisiblePosition() == getCount() - 1
                && getChildAt(n - 1).getBottom() <= getHeight() - getPaddingBottom();
    }
}
