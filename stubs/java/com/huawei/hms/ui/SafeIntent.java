/*
 * Stand-in for com.huawei.hms.ui.SafeIntent of the HMS base SDK, which no registry serves: an Intent
 * copy whose extra reads do not throw on malformed extras.
 */
package com.huawei.hms.ui;

import android.content.Intent;

public class SafeIntent extends Intent {
    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
