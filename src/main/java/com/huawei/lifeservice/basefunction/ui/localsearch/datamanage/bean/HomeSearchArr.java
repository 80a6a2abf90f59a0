/*
 * Wraps a list of HomeSearchBean items that starts as an empty ArrayList. setArray replaces the
 * list object itself, so a caller can make it null.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch.datamanage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目resp
 * 
 *
 */
public class HomeSearchArr
{
    private List<HomeSearchBean> array = new ArrayList<HomeSearchBean>();

    public List<HomeSearchBean> getArray()
    {
        return array;
    }

    public void setArray(List<HomeSearchBean> array)
    {
        this.array = array;
    }

    @Override
    public String toString()
    {
        return "HomeServerArr [array=" + array + "]";
    }

}
