package com.huawei.lifeservice.basefunction.ui.usercenter.view;

/**
 * This interface declares no methods, so implementing it adds no callback contract.
 */
public interface OnRefreshListener {
}
