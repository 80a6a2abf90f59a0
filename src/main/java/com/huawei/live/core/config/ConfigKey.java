/*
 * Declares an empty class holding two nested interfaces without members.
 */
package com.huawei.live.core.config;

public class ConfigKey {
    public interface Refer {
    }
    
    public interface Observer {
    }
}
