package com.huawei.lifeservice.basefunction.ui.usercenter.view;

/**
 * Has no methods, so implementers take on no callbacks.
 */
public interface PullToRefreshListener
{
}
