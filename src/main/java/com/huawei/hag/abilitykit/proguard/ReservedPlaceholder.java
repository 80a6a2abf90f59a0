package com.huawei.hag.abilitykit.proguard;

/**
 * ReservedPlaceholder
 *
 */
public final class ReservedPlaceholder {
}
