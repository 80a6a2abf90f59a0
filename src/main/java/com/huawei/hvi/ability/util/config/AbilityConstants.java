package com.huawei.hvi.ability.util.config;

/**
 * 常量类
 *
 */
public final class AbilityConstants {
}
