// Stand-in for the AppGallery Connect remote-config SDK (com.huawei.agconnect.remoteconfig):
// no remote service here and no in-app defaults set, so every key reads as its type's empty value.
package com.huawei.agconnect.remoteconfig;

import java.util.Collections;
import java.util.Map;

public class AGConnectConfig {
    private static final AGConnectConfig INSTANCE = new AGConnectConfig();

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    public Boolean getValueAsBoolean(String key) {
        return false;
    }

    public Long getValueAsLong(String key) {
        return 0L;
    }

    public String getValueAsString(String key) {
        return "";
    }

    public Map<String, Object> getMergedAll() {
        return Collections.emptyMap();
    }
}
