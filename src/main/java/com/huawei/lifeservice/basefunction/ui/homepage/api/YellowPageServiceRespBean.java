/*
 * Holds shortcut lists keyed by string together with a numeric version. shortcuts starts as an
 * empty HashMap, so it is null only if the setter is given null.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YellowPageServiceRespBean {
    /**
     * A string constant equal to the name of the version field.
     */
    public static final String VERSION = "version";
    public Map<String, List<YellowPageServiceRespSubBean>> shortcuts = new HashMap<>();
    public long version;

    public Map<String, List<YellowPageServiceRespSubBean>> getShortcuts() {
        return this.shortcuts;
    }

    public void setShortcuts(Map<String, List<YellowPageServiceRespSubBean>> shortcuts) {
        this.shortcuts = shortcuts;
    }

    public long getVersion() {
        return this.version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
