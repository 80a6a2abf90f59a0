/*
 * Holds one section: a title, the text and fn value of its "more" link, and its list of
 * CommonCpListBean entries. Every field starts as null, and toString prints all four fields in one
 * line.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch.datamanage.bean;

import java.util.List;

/**
 * 解析主体
 */
public class CommonCpBean
{
    private String title;
    private String moreText;
    private String moreFn;

    /**
     * Null until set; it is never replaced with an empty list, so callers must check for null
     * before iterating.
     */
    private List<CommonCpListBean> cpObjList;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getMoreText()
    {
        return moreText;
    }

    public void setMoreText(String moreText)
    {
        this.moreText = moreText;
    }

    public String getMoreFn()
    {
        return moreFn;
    }

    public void setMoreFn(String moreFn)
    {
        this.moreFn = moreFn;
    }

    public List<CommonCpListBean> getCpObjList()
    {
        return cpObjList;
    }

    public void setCpObjList(List<CommonCpListBean> cpObjList)
    {
        this.cpObjList = cpObjList;
    }

    @Override
    public String toString()
    {
        return "CommonCpBean [title=" + title + ",moreText" + moreText + ", moreFn=" + moreFn + ", cpObjList=" + cpObjList
                + "]";
    }

}
