// Stand-in for PullToRefreshBase of the Android-PullToRefresh library: the pull modes, the listener and the calls on a pullable view.
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface PullToRefreshBase<T extends View> {

    enum Mode {
        /** 不响应拉动 */
        DISABLED,
        /** 顶部下拉与底部上拉都响应 */
        BOTH
    }

    interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    void setMode(Mode mode);

    void setOnRefreshListener(OnRefreshListener2<T> listener);

    T getRefreshableView();

    /** 刷新结束，之后的拉动才会再次回调 */
    void onRefreshComplete();
}
