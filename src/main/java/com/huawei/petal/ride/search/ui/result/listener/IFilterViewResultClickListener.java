package com.huawei.petal.ride.search.ui.result.listener;

/**
 * 过滤器视图完成点击监听
 */
public interface IFilterViewResultClickListener {
}
