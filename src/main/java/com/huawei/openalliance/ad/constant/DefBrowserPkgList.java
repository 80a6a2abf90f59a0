package com.huawei.openalliance.ad.constant;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The browser packages used until the server's app config sends its own list.
 */
public interface DefBrowserPkgList {

    Set<String> CONTENT = Collections.unmodifiableSet(new HashSet<String>(java.util.Arrays.asList(
            "com.huawei.browser", "com.android.browser", "com.android.chrome")));
}
