package com.huawei.hag.abilitykit.proguard;

/**
 * 用来占位
 */
public final class EmptyHolderOu {}
