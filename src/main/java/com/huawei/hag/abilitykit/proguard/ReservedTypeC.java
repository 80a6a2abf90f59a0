/*
 * Empty final class with no members and no behavior.
 */
package com.huawei.hag.abilitykit.proguard;

public final class ReservedTypeC {}
