package com.huawei.lifeservice.basefunction.ui.external.provider;

import org.json.JSONArray;

/**
 * 注册接口
 *
 * 
 */
public interface IProviderObserver
{
    /**
     * onSearchResult
     *
     * @param response 返回的数据
     */
    void onSearchResult(JSONArray response);
}
