// Stand-in for the EMUI ROM's build information (com.huawei.android.os.BuildEx): this machine runs no
// EMUI, so its EMUI SDK level is 0.
package com.huawei.android.os;

public class BuildEx {
    public static class VERSION {
        public static final int EMUI_SDK_INT = 0;
    }
}
