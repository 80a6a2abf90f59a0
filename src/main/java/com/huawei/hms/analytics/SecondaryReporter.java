package com.huawei.hms.analytics;

import android.content.Context;

/**
 * The secondary reporting channel, bound to the context of the configuration it was created from.
 */
public final class SecondaryReporter implements ReportProvider {
    public final Context context;

    public SecondaryReporter(Context context) {
        this.context = context;
    }
}
