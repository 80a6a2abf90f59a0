/*
 * Supplies a cache object for a given Context, typed only as Object.
 */
package com.huawei.wiseplayerimp;

import android.content.Context;

public interface IGetCache
{
    Object getCache(Context context);
}
