// Stand-in for the Huawei dynamic-feature SDK's local install manager
// (com.huawei.android.feature.install.localinstall.FeatureLocalInstallManager). The modules it
// reports as installed are the split APKs the package manager lists for this app (splitNames).
package com.huawei.android.feature.install.localinstall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FeatureLocalInstallManager {
    private final Context context;

    public FeatureLocalInstallManager(Context context) {
        this.context = context;
    }

    public Set<String> getInstalledModules() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.splitNames == null) {
                return Collections.emptySet();
            }
            return new HashSet<>(Arrays.asList(info.splitNames));
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.emptySet();
        }
    }
}
