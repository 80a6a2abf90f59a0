/*
 * Plain holder read by Logger: header, module tag, sub tag and suffix start every prefix, and
 * level is read only by isDebugEnabled.
 */
package com.huawei.hicloud.base.log.setting;

public class LogSettings {

    public Level level;
    public String header;
    public String suffix;
    public String subTag;
    public String moduleTag;

    public String getSuffix() {
        return suffix;
    }

    public Level getLevel() {
        return level;
    }

    public String getHeader() {
        return header;
    }

    public String getSubTag() {
        return subTag;
    }

    public String getModuleTag() {
        return moduleTag;
    }
}
