package com.huawei.openalliance.ad.beans.metadata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.openalliance.ad.annotations.DataKeep;

/**
 * An app installed on the device, by package name, with its version. Two Apps are equal when their
 * package names are.
 */
@DataKeep
public class App {

    private String pkgname;

    private String version;

    /**
     * The installed app of the given package; an app that is not installed has no package name.
     */
    public App(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            pkgname = info.packageName;
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            pkgname = null;
        }
    }

    /**
     * Package name; null when the app is not installed.
     */
    public String a() {
        return pkgname;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof App)) {
            return false;
        }
        String otherName = ((App) other).pkgname;
        return pkgname == null ? otherName == null : pkgname.equals(otherName);
    }

    @Override
    public int hashCode() {
        return pkgname == null ? 0 : pkgname.hashCode();
    }
}
