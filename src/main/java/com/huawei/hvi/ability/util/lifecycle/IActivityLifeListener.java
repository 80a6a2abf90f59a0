package com.huawei.hvi.ability.util.lifecycle;

/**
 * 生命周期接口
 *
 */
public interface IActivityLifeListener {
}
