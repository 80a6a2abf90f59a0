package com.huawei.lives.startup.impl;

import android.net.Uri;

import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * Processor.
 */
public interface Processor {
    /**
     * Execute.
     * @param activity activity
     * @param uri uri
     * @return execute
     */
    boolean execute(final BaseActivity activity, final Uri uri);
    /**
     * requiresLogin.
     * @return requiresLogin
     */
    boolean requiresLogin();
    /**
     * requiresPrivacyConsent.
     * @return requiresPrivacyConsent
     */
    boolean requiresPrivacyConsent();
}
