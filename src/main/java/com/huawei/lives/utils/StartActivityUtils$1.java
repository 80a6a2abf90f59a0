/*
 * Runnable that opens the account main-settings screen of the "com.huawei.hwid" package with
 * "showLogout" set and a fixed channel extra. run launches it against whatever activity is in the
 * public field at that moment.
 */
package com.huawei.lives.utils;

import android.app.Activity;
import android.content.Intent;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

class StartActivityUtils$1 implements Runnable {
    public Activity activity;

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            intent.setPackage("com.huawei.hwid");
        } catch (IllegalArgumentException e) {
            Logger.error("StartActivityUtils", "IllegalArgumentException e.");
        }

        // The channel and showLogout extras match those that loginAccount sets for the same
        // settings Intent.
        intent.putExtra("channel", 90000100);
        intent.putExtra("showLogout", true);
        BaseActivity.startActivityIfValid(activity, intent);
    }
}
