package com.huawei.android.dynamicfeature.plugin.language;

import android.content.Context;

/**
 * Work a locale-change receiver hands over: the language packs the new device languages need are
 * installed and applied off the receiver's thread.
 */
public class LocaleChangedReceiverMethodProvied {
    /**
     * Install and apply the language packs for the changed locale, on a new thread.
     *
     * @param context context
     * @return the started thread
     */
    public static Thread onLocaleChanged(final Context context) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                LanguageInstaller installer = new LanguageInstaller(context);
                installer.onLocaleChanged();
            }
        }, "LocaleChanged");
        thread.start();
        return thread;
    }
}
