package com.huawei.hag.abilitykit.proguard;

/**
 * ReservedPlaceholderStub
 *
 */
public final class ReservedPlaceholderStub {
}
