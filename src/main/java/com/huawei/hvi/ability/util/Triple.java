package com.huawei.hvi.ability.util;

/**
 * Triple
 *
 */
public final class Triple<F, S, T> {
}
