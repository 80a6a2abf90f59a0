package com.huawei.ohos.localability;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * The link to the HarmonyOS form manager that hosts FA forms on this device. There is no form
 * manager on an Android host without HarmonyOS, so every operation fails with
 * ERR_SYSTEM_RESPONSES_FAILED, which callers treat as the service being unavailable.
 */
public class AbilityFormProxy {
    private static final AbilityFormProxy INSTANCE = new AbilityFormProxy();

    public static AbilityFormProxy getInstance() {
        return INSTANCE;
    }

    public boolean acquireForm(Context context, Intent intent, FormCallback callback) throws FormException {
        throw unavailable();
    }

    public boolean deleteFormAndChildren(long formId) throws FormException {
        throw unavailable();
    }

    public List<FormInfo> getFormsInfoByModule(String bundleName, String moduleName) throws FormException {
        throw unavailable();
    }

    public boolean requestForm(long formId, Intent intent) throws FormException {
        throw unavailable();
    }

    private static FormException unavailable() {
        return new FormException(FormException.FormError.ERR_SYSTEM_RESPONSES_FAILED, "form manager not available");
    }
}
