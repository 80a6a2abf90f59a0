package com.huawei.lifeservice.basefunction.ui.usercenter.view;

/**
 * The refresh callback the order list hands to its RefreshableView.
 */
public interface OnRefreshListener extends PullToRefreshListener {
}
