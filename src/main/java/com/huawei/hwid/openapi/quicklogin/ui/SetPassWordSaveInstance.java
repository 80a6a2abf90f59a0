/*
 * Process-wide static holder for an account name, a login Bundle and a QuickLoginManager.
 * SetPassWordActivity.initViews writes them, and its onCreate and initViews read them back. Values
 * outlive any single activity and are shared by all callers, with no synchronization.
 */
package com.huawei.hwid.openapi.quicklogin.ui;

import android.os.Bundle;

import com.huawei.hwid.openapi.quicklogin.ui.base.Base;

import yedemo.QuickLoginManager;

public class SetPassWordSaveInstance extends Base {

    private static String accountName;
    
    private static Bundle bundle;
    
    private static QuickLoginManager quickLoginManager;

    public static String getAccountName() {
        return accountName;
    }
    
    public static void setAccountName(String accountName) {
        SetPassWordSaveInstance.accountName = accountName;
    }

    public static Bundle getBundle() {
        return bundle;
    }
    
    public static void setBundle(Bundle bd) {
        SetPassWordSaveInstance.bundle = bd;
    }

    public static QuickLoginManager getQuickLoginManager() {
        return quickLoginManager;
    }
    
    public static void setQuickLoginManager(QuickLoginManager qlm) {
        SetPassWordSaveInstance.quickLoginManager = qlm;
    }
}
