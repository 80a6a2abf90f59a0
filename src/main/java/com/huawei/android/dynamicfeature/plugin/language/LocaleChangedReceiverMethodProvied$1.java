package com.huawei.android.dynamicfeature.plugin.language;

import android.content.Context;

final class LocaleChangedReceiverMethodProvied$1 implements Runnable {
    /**
     * Set this before run(). Each run builds a new LanguageInstaller from it.
     */
    public Context context;

    @Override
    public void run() {
        LanguageInstaller installer = new LanguageInstaller(context);
        installer.onLocaleChanged();
    }
}
