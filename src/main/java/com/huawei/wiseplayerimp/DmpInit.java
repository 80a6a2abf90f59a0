/*
 * Initialization contract for the player engine: two init variants, one reporting startup through
 * an OnStartupListener, plus version and info queries.
 */
package com.huawei.wiseplayerimp;

import android.content.Context;

public interface DmpInit
{
    int init(Context context, int flag, String appKey, int priority,
            int threadNum);

    int initWithListener(Context context, int flag, String appKey, int priority,
            int threadNum, OnStartupListener listener);

    String getVersion();

    String getDmpInfo();
}
