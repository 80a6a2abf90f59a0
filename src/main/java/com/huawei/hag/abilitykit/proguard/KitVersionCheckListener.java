/*
 * Reads the version-check reply, sets manager.initCode, then counts down a latch so a thread
 * waiting on it can read the result. Gson parses the reply into VersionKitInfo, and its KitInfo
 * passes only if supportMinVer and kitAPILevel are both non-empty and numeric. A passing KitInfo
 * is stored in the static KitServerRemoteManager.kitInfo, and initCode becomes 0 when
 * supportMinVer is at most 3.0, else -100. Any failed check gives -100, and a nonzero transport
 * code is copied to initCode as is.
 */
package com.huawei.hag.abilitykit.proguard;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.hag.abilitykit.entities.KitInfo;
import com.huawei.hag.abilitykit.entities.VersionKitInfo;

import java.util.concurrent.CountDownLatch;

public class KitVersionCheckListener implements ResultCallback2 {
    public final KitServerRemoteManager manager;
    public final CountDownLatch latch;

    public KitVersionCheckListener(KitServerRemoteManager manager, CountDownLatch latch) {
        this.manager = manager;
        this.latch = latch;
    }

    @Override
    public void onResult(Object o, int code) {
        String result = (String) o;
        if (code == 0) {
            VersionKitInfo versionKitInfo = new Gson().fromJson(result, VersionKitInfo.class);
            if (versionKitInfo == null) {
                AbilityKitLog.logInfo("KitServerRemoteManager", "versionKitInfo is null:");
                // initCode is written before countDown, so a thread woken from await sees the new
                // value.
                this.manager.initCode = -100;
                this.latch.countDown();
            } else {
                KitInfo kitInfo = versionKitInfo.getKitInfo();
                AbilityKitLog.logInfo("KitServerRemoteManager", "kitInfo is :" + new Gson().toJson(kitInfo));
                boolean isValid = false;
                if (kitInfo == null) {
                    AbilityKitLog.logInfo("KitServerRemoteManager", "kitInfo is null");
                } else if (TextUtils.isEmpty(kitInfo.getSupportMinVer())) {
                    AbilityKitLog.logInfo("KitServerRemoteManager", "kitInfo.supportMinVer is empty");
                } else if (TextUtils.isEmpty(kitInfo.getKitAPILevel())) {
                    AbilityKitLog.logInfo("KitServerRemoteManager", "kitInfo.kitAPILevel is empty");
                } else if (!CommonUtils2.isNumeric(kitInfo.getSupportMinVer())) {
                    AbilityKitLog.logInfo("KitServerRemoteManager", "kitInfo.supportMinVer is not number");
                } else if (!CommonUtils2.isNumeric(kitInfo.getKitAPILevel())) {
                    AbilityKitLog.logInfo("KitServerRemoteManager", "kitInfo.kitAPILevel is not number");
                } else {
                    isValid = true;
                }
                if (isValid) {
                    // Stored before the version comparison, so it is kept even when initCode ends
                    // as -100.
                    KitServerRemoteManager.kitInfo = kitInfo;
                    float kitSdkVersion = Float.parseFloat("3.0");
                    // Example: supportMinVer "2.5" gives 2.5, not above 3.0, so initCode is 0; "4"
                    // gives 4.0, above 3.0, so initCode is -100.
                    if (Float.parseFloat(kitInfo.getSupportMinVer()) > kitSdkVersion) {
                        AbilityKitLog.logError("KitServerRemoteManager", "supportMinVer > kitSdkVersion is not available");
                        this.manager.initCode = -100;
                    } else {
                        this.manager.initCode = 0;
                    }
                } else {
                    this.manager.initCode = -100;
                }
                this.latch.countDown();
            }
        } else {
            // Transport failure: a code of -1, for example, becomes initCode -1 without the reply
            // being parsed.
            this.manager.initCode = code;
        }
        this.latch.countDown();
    }
}
