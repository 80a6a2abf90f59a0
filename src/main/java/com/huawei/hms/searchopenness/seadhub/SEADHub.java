package com.huawei.hms.searchopenness.seadhub;

import android.content.Context;
import android.text.TextUtils;

/**
 * Entry of the SEAD hub (search ads): initialised once with the media's author code, it hands out
 * the CloudProcessor that reports ad events and results to the SEAD cloud.
 *
 * The cloud address is a setting, the system property "seadhub.server.url"; with none set there
 * is no cloud to report to and reports fail.
 */
public class SEADHub {
    private static final String VERSION = "1.2.7.300";

    private static final SEADHub INSTANCE = new SEADHub();

    private final CloudProcessor cloudProcessor = new CloudProcessor(this);

    private Context context;

    private String authorCode;

    private boolean debug;

    private String mediaPkgName;

    private SEADHub() {
    }

    public static SEADHub getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * An empty author code is refused.
     *
     * @return 0 on success, 1 for a missing author code
     */
    public synchronized int init(Context context, String authorCode, boolean debug) {
        if (TextUtils.isEmpty(authorCode)) {
            return 1;
        }
        this.context = context;
        this.authorCode = authorCode;
        this.debug = debug;
        return 0;
    }

    public synchronized boolean isInit() {
        return authorCode != null;
    }

    public synchronized String getAuthorCode() {
        return authorCode;
    }

    public synchronized boolean isDebug() {
        return debug;
    }

    public synchronized Context getContext() {
        return context;
    }

    /**
     * The package of the media whose search results the ads join; null means the hosting app.
     */
    public synchronized String getMediaPkgName() {
        return mediaPkgName;
    }

    public synchronized void setMediaPkgName(String mediaPkgName) {
        this.mediaPkgName = mediaPkgName;
    }

    public String getServerUrl() {
        return System.getProperty("seadhub.server.url", "");
    }

    public CloudProcessor getCloudProcessor() {
        return cloudProcessor;
    }
}
