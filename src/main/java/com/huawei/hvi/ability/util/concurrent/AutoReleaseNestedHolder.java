/*
 * The constructor only allocates a list that it does not store; the holder has no fields.
 */
package com.huawei.hvi.ability.util.concurrent;

import java.util.ArrayList;

/**
 * 持有引用的Holder
 *
 */
public final class AutoReleaseNestedHolder {

    public AutoReleaseNestedHolder() {
        new ArrayList<>();
    }
}
