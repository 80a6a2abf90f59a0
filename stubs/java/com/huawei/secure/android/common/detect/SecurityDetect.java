// Stand-in for the Huawei secure SDK's device check (com.huawei.secure.android.common.detect.SecurityDetect):
// the root check looks for the su binary and superuser app at the places a rooted Android device has them.
package com.huawei.secure.android.common.detect;

import java.io.File;

public final class SecurityDetect {
    private static final String[] ROOT_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/vendor/bin/su",
        "/system/app/Superuser.apk"
    };

    private SecurityDetect() {
    }

    /** Is the device rooted. */
    public static boolean irpj() {
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
