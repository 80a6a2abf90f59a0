/*
 * Declares an empty interface with no members in the config database package.
 */
package com.huawei.maps.businessbase.database.config;

public interface ConfigDataBase {
}
