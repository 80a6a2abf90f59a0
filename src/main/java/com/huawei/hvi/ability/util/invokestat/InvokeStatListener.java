package com.huawei.hvi.ability.util.invokestat;

/**
 * 记录api调用重复次数并上报的监听类
 *
 */
public interface InvokeStatListener {
}
