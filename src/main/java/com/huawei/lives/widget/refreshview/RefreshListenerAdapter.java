package com.huawei.lives.widget.refreshview;

/**
 * Listener of a {@link TwinklingRefreshLayout}; every callback does nothing unless overridden.
 */
public abstract class RefreshListenerAdapter {
    /**
     * The header is pulled down; fraction is the pulled distance over the refresh distance.
     */
    public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * The footer is pulled up.
     */
    public void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * The finger left the header before it reached the refresh distance.
     */
    public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * The finger left the footer before it reached the load distance.
     */
    public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
    }

    /**
     * Refresh the data; call {@link TwinklingRefreshLayout#finishRefreshing()} when done.
     */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /**
     * Load the next data; call {@link TwinklingRefreshLayout#finishLoadmore()} when done.
     */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }

    public void onRefreshCanceled() {
    }

    public void onLoadmoreCanceled() {
    }
}
