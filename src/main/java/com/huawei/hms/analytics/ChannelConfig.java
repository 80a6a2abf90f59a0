/*
 * Per-key channel settings: allowed starts true, enabled starts false, properties starts null.
 */
package com.huawei.hms.analytics;

import java.util.Map;

public final class ChannelConfig {
    public boolean allowed = true;
    public Map<String, String> properties;
    public boolean enabled;
}
