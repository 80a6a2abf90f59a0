/*
 * Holds a hot-search response in hot_query, which starts as an empty BaseRespBean, so the getter
 * returns an object unless null is set.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

/**
 * 热搜词
 * 
 */
public class HotSearchBean
{
    private BaseRespBean hot_query=new BaseRespBean();

    public BaseRespBean getHot_query()
    {
        return hot_query;
    }

    public void setHot_query(BaseRespBean hot_query)
    {
        this.hot_query = hot_query;
    }
}
