package com.huawei.hvi.ability.component.combotask;

/**
 * BaseSubTaskListener Base sub task listener
 *
 */
public interface BaseSubTaskListener {
}
