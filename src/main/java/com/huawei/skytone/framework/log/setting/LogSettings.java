/*
 * Mutable, chainable holder for logging options. Logger builds each header from header, prefix,
 * suffix and extra, joining every non-empty piece after the header with a dash. LogcatPrinter
 * reads level as its minimum severity. Each setter stores its value and returns the same object,
 * so calls can be chained before the object is passed to Logger.init. Nothing is checked or
 * copied, so later changes to the object are seen by whatever reads it next.
 */
package com.huawei.skytone.framework.log.setting;

/**
 * Logger's settings.
 */
public class LogSettings {

    public String prefix;

    public String suffix;

    public String tag;

    public String header;

    public String headerText;

    public String footer;

    public String extra;

    public Level level;

    public String getExtra() {
        return extra;
    }

    public String getTag() {
        return tag;
    }

    public Level getLevel() {
        return level;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getHeaderText() {
        // Unlike the other getters, this one turns a null value into an empty string.
        return headerText == null ? "" : headerText;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public LogSettings setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public LogSettings setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LogSettings setLevel(Level level) {
        this.level = level;
        return this;
    }

    public LogSettings setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public LogSettings setHeader(String header) {
        this.header = header;
        return this;
    }

    public LogSettings setHeaderText(String headerText) {
        this.headerText = headerText;
        return this;
    }

    public LogSettings setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public LogSettings setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }
}
