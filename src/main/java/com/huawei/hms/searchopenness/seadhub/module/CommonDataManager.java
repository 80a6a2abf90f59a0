package com.huawei.hms.searchopenness.seadhub.module;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.huawei.hms.searchopenness.seadhub.SEADHub;
import com.huawei.hms.searchopenness.seadhub.log.Logger;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SEADHubDevice;
import com.huawei.hms.searchopenness.seadhub.network.request.seadhub.SEADHubUser;

import java.util.Locale;

/**
 * Data every SEAD hub request shares: the app context and channel id the hub was initialised with
 * (the channel id is the media's author code), the app's package and version, the device and user.
 */
public class CommonDataManager {
    private static final String TAG = "CommonDataManager";

    private static final CommonDataManager INSTANCE = new CommonDataManager();

    private final Gson gson = new Gson();

    private CommonDataManager() {
    }

    public static CommonDataManager getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * The application context of the context the hub was initialised with, null before init.
     */
    public Context getAppContext() {
        Context context = SEADHub.getInstance().getContext();
        return context == null ? null : context.getApplicationContext();
    }

    public String getChannelId() {
        return SEADHub.getInstance().getAuthorCode();
    }

    /**
     * No advertising-id service runs on this host, so there is no OAID to send.
     */
    public String getOaid() {
        return null;
    }

    public String getPackageName() {
        Context context = getAppContext();
        return context == null ? "" : context.getPackageName();
    }

    /**
     * The app's version code, 0 when the package is unknown.
     */
    public long getVersionCode() {
        Context context = getAppContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "version code not found: " + e.getMessage());
            return 0;
        }
    }

    public SEADHubDevice buildDevice() {
        return buildSEADHubDevice();
    }

    public SEADHubDevice buildSEADHubDevice() {
        SEADHubDevice device = new SEADHubDevice();
        device.setModel(Build.MODEL);
        device.setBrand(Build.BRAND);
        device.setOsVersion(Build.VERSION.RELEASE);
        device.setLanguage(Locale.getDefault().getLanguage());
        device.setCountry(Locale.getDefault().getCountry());
        return device;
    }

    public SEADHubUser buildSEADHubUser() {
        SEADHubUser user = new SEADHubUser();
        user.setOaid(getOaid());
        return user;
    }
}
