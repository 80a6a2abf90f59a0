// Stand-in for com.huawei.hms.framework.common.CreateFileUtil of the HMS network kit, which no
// registry serves: makes File objects for the kit's paths.
package com.huawei.hms.framework.common;

import java.io.File;

public class CreateFileUtil {
    public static File newFile(String path) {
        return new File(path);
    }
}
