package com.huawei.lives.startup.impl;

import android.net.Uri;

import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * Processor.
 */
public interface Processor {
    /**
     * Execute3.
     * @param activity activity
     * @param uri uri
     * @return execute3
     */
    boolean execute3(final BaseActivity activity, final Uri uri);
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
