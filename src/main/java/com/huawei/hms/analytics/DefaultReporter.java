package com.huawei.hms.analytics;

import android.content.Context;

/**
 * The primary reporting channel, bound to the context of the configuration it was created from.
 */
public final class DefaultReporter implements ReportProvider {
    public final Context context;

    public DefaultReporter(Context context) {
        this.context = context;
    }
}
