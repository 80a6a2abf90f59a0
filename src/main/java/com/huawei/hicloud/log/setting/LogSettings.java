/*
 * Holds optional header parts and a level for Logger; the no-argument constructor leaves every
 * field null, and Logger reads them through the getters.
 */
package com.huawei.hicloud.log.setting;

import androidx.annotation.Nullable;

public class LogSettings {

    /**
     * Logger's debug check treats a null level as debug being off.
     */
    @Nullable
    public Level level;
    @Nullable
    public String prefix;
    @Nullable
    public String suffix;
    @Nullable
    public String tag;
    @Nullable
    public String subTag;

    public LogSettings() {

    }

    @Nullable
    public String getSuffix() {
        return suffix;
    }

    @Nullable
    public Level getLevel() {
        return level;
    }

    @Nullable
    public String getPrefix() {
        return prefix;
    }

    @Nullable
    public String getSubTag() {
        return subTag;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

}
