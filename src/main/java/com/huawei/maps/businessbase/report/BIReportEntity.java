/*
 * Plain data holder for one BI report record with seven String fields: value, category, tag,
 * extra, source, action and label. Each field is public and also has a getter and a setter that
 * read or write it directly with no checks, so null is stored as given and nothing is derived.
 */
package com.huawei.maps.businessbase.report;

/**
 * The class used for creating a BI entity.
 */
public class BIReportEntity {
    public String value;
    public String category;
    public String tag;
    public String extra;
    public String source;
    public String action;
    public String label;

    public String getValue() {
        return value;
    }

    public String getCategory() {
        return category;
    }

    public String getTag() {
        return tag;
    }

    public String getExtra() {
        return extra;
    }

    public String getSource() {
        return source;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
