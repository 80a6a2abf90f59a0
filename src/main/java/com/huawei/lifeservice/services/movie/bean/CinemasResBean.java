/*
 * Response bean for a cinema query: a code and msg status pair plus three lists, of area entries,
 * banners and CinemasResSubBean data rows. The getters return the stored list references directly,
 * so callers share them with this bean.
 */
package com.huawei.lifeservice.services.movie.bean;

import java.util.List;

public class CinemasResBean
{
    private String code;
    
    private String msg;
    
    /**
     * Each list stays null until its setter runs, so readers must check for null before iterating.
     */
    private List<CinemasResAreaBean> area;
    
    private List<MovicesResBannerBean> banners;
    
    private List<CinemasResSubBean> data;
    
    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getMsg()
    {
        return msg;
    }

    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public List<CinemasResAreaBean> getArea()
    {
        return area;
    }

    public void setArea(List<CinemasResAreaBean> area)
    {
        this.area = area;
    }

    public List<MovicesResBannerBean> getBanners()
    {
        return banners;
    }

    public void setBanners(List<MovicesResBannerBean> banners)
    {
        this.banners = banners;
    }

    public List<CinemasResSubBean> getData()
    {
        return data;
    }

    public void setData(List<CinemasResSubBean> data)
    {
        this.data = data;
    }
    
    
}
