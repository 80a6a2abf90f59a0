package com.huawei.lifeservice.basefunction.ui.usercenter.view;

/**
 * Told when the user pulls a RefreshableView far enough to refresh.
 */
public interface PullToRefreshListener
{
    void onRefresh();
}
