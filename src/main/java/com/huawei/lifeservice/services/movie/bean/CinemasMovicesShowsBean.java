/*
 * Holds one date's entry: a showDate string paired with a plist of CinemasMovicesShowspListBean
 * items. Both are exposed through plain getters and setters that store and return the references
 * as given, with no checks.
 */
package com.huawei.lifeservice.services.movie.bean;

import java.util.List;

public class CinemasMovicesShowsBean
{
    private List<CinemasMovicesShowspListBean> plist;
    
    private String showDate;
    
    
    public List<CinemasMovicesShowspListBean> getPlist()
    {
        return plist;
    }

    public void setPlist(List<CinemasMovicesShowspListBean> plist)
    {
        this.plist = plist;
    }

    public String getShowDate()
    {
        return showDate;
    }

    public void setShowDate(String showDate)
    {
        this.showDate = showDate;
    }
    

}
