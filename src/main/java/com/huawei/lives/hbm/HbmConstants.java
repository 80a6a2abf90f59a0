package com.huawei.lives.hbm;

/**
 * HaB常量对象
 *
 */
public final class HbmConstants {
}
