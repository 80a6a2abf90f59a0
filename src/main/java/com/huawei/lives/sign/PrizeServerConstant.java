/*
 * Empty final class that declares no fields or methods.
 */
package com.huawei.lives.sign;

public final class PrizeServerConstant {}
