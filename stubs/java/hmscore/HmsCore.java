// Stand-in for HMS Core, the host program (package com.huawei.hwid) that holds the HMS kits and
// answers the calls that kit SDKs send it through HuaweiApi. The device here has it when the start
// command names a local user (system property start.account), whose HUAWEI ID it holds; without one it
// is absent, as before. Of its kits it holds the HBM (service-account) kit, see HbmKit. A call that
// it does not answer gets the transport error of an absent HMS Core.
package hmscore;

import android.os.Parcelable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public final class HmsCore {
    /** The HMS Core version that the stand-in reports (6.7.0.300). */
    public static final int VERSION_CODE = 60700300;

    /** HMS Core answers kit calls on threads of its own, as its binder does. */
    private static final ExecutorService BINDER = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "hms-core");
        thread.setDaemon(true);
        return thread;
    });

    private HmsCore() {
    }

    /** True when the device has HMS Core: a local user is signed in to it. */
    public static boolean isInstalled() {
        return !System.getProperty("start.account", "").isEmpty();
    }

    /** True when HMS Core is here and one of its kits answers this call. */
    public static boolean answers(String apiName, String uri) {
        return isInstalled() && HbmKit.API_NAME.equals(apiName) && HbmKit.answers(uri);
    }

    /**
     * Answers a kit call (its uri and request JSON) on an HMS Core thread with the kit's answer JSON and,
     * for a call that opens a page, the intent that opens it (else null).
     */
    public static void call(String apiName, String uri, String requestJson, BiConsumer<String, Parcelable> answer) {
        BINDER.execute(() -> answer.accept(HbmKit.answer(uri, requestJson), HbmKit.intent(uri, requestJson)));
    }
}
