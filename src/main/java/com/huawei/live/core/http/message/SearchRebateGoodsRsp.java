/*
 * Reply to a rebate goods search: fastjson fills a list of CpData entries, a Page object and a
 * list of SearchRebateGoodsData items from the cpList, page and datas keys. Any of the three stays
 * null when its key is missing from the JSON.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.CpData;
import com.huawei.live.core.http.model.SearchRebateGoodsData;

import java.util.List;

@Keep
public class SearchRebateGoodsRsp extends ServerResponse {

    @JSONField(name = "cpList")
    private List<CpData> cpList;

    @JSONField(name = "page")
    private Page page;

    @JSONField(name = "datas")
    private List<SearchRebateGoodsData> datas;

    public List<CpData> getCpList() {
        return cpList;
    }

    public List<SearchRebateGoodsData> getDatas() {
        return datas;
    }

    public Page getPage() {
        return page;
    }

    public void setCpList(List<CpData> cpList) {
        this.cpList = cpList;
    }

    public void setDatas(List<SearchRebateGoodsData> datas) {
        this.datas = datas;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
