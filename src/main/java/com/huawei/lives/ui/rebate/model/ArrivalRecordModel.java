/*
 * Holds one record entry as a mutable bean: an int type, a content string, a title, optional
 * rebate and withdrawal detail objects, and two view-state flags. Every field is public and also
 * reachable through a plain getter and setter, so callers may use either path. Nothing validates
 * the fields or ties them to one another.
 */
package com.huawei.lives.ui.rebate.model;

import com.huawei.live.core.http.model.rebate.RebateInfo;
import com.huawei.live.core.http.model.rebate.WithDrawInfo;

public class ArrivalRecordModel {
    public int type;
    public String content;
    public RebateInfo rebateInfo;
    public String recordTitle;
    public WithDrawInfo withDrawInfo;

    /**
     * Both flags start false, so a newly built record is collapsed and unchecked until a setter
     * changes it.
     */
    public boolean isExpanded = false;
    public boolean isChecked = false;

    public int getType() {
        return type;
    }

    /**
     * @return string
     */
    public String getContent() {
        return content;
    }

    public RebateInfo getRebateInfo() {
        return rebateInfo;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public WithDrawInfo getWithDrawInfo() {
        return withDrawInfo;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * @param type int
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param content string
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setRebateInfo(RebateInfo rebateInfo) {
        this.rebateInfo = rebateInfo;
    }

    public void setRecordTitle(String recordTitle) {
        this.recordTitle = recordTitle;
    }

    public void setWithDrawInfo(WithDrawInfo withDrawInfo) {
        this.withDrawInfo = withDrawInfo;
    }
}
