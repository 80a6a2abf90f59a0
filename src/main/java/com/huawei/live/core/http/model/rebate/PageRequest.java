/*
 * A paging request body with a page size and a current page index, each serialized under its own
 * name. Both ints stay 0 until the setters are called.
 */
package com.huawei.live.core.http.model.rebate;

import com.alibaba.fastjson.annotation.JSONField;

public class PageRequest {

    @JSONField(name = "pageSize")
    public int pageSize;

    @JSONField(name = "currentPage")
    public int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
