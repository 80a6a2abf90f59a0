/*
 * Holds the ContentResolver taken from the given context at construction; the context itself is
 * not kept.
 */
package com.huawei.skytone.framework.utils;

import android.content.ContentResolver;
import android.content.Context;

public final class ContentResolverWrapper {

    private final ContentResolver contentResolver;

    public ContentResolverWrapper(Context context) {
        this.contentResolver = context.getContentResolver();
    }

}
