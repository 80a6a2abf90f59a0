/*
 * Stand-in for SafeBundle of the Huawei secure SDK (com.huawei.secure.android.common.intent), which
 * no registry serves. Only the members the app calls.
 */
package com.huawei.secure.android.common.intent;

import android.os.Bundle;

public class SafeBundle {
    private final Bundle bundle;

    public SafeBundle() {
        this(new Bundle());
    }

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
