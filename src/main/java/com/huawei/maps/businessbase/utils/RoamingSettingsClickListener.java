/*
 * Dialog button handler that opens the system data roaming settings screen, whichever button was
 * pressed.
 */
package com.huawei.maps.businessbase.utils;

import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

class RoamingSettingsClickListener implements DialogInterface.OnClickListener {
    public RoamingSettingsClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SafeIntent intent = new SafeIntent(new Intent("android.settings.DATA_ROAMING_SETTINGS"));
        // Uses MapAppNetworkUtil's static context, which must be assigned before any click.
        IntentUtils.safeStartActivity(MapAppNetworkUtil.getContext(), intent);
    }
}
