/*
 * Plain holder, mapped by fastjson, for a page number, a retParams string and a tabType, each
 * bound to the JSON key of the same name. page stays 0 when its key is absent, and @Keep preserves
 * the class through shrinking.
 */
package com.huawei.lives.ui.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 曝光埋点第三方字段对象
 *
 */
@Keep
public class RetPageBean {

    @JSONField(name = "page")
    private int page;

    @JSONField(name = "retParams")
    private String retParams;

    /**
     * tab页签类型
     */
    @JSONField(name = "tabType")
    private String tabType;

    public int getPage() {
        return page;
    }

    public String getRetParams() {
        return retParams;
    }

    public String getTabType() {
        return tabType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRetParams(String retParams) {
        this.retParams = retParams;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

}
