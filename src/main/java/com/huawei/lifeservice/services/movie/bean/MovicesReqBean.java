/*
 * Request bean that adds only a selected city id to the common fields inherited from
 * BaseCommReqBean, with a plain getter and setter.
 */
package com.huawei.lifeservice.services.movie.bean;

import com.huawei.lifeservice.basefunction.controller.corp.bean.BaseCommReqBean;

public class MovicesReqBean extends BaseCommReqBean
{
    private String selectedCityId;

    public String getSelectedCityId()
    {
        return selectedCityId;
    }

    public void setSelectedCityId(String selectedCityId)
    {
        this.selectedCityId = selectedCityId;
    }
    
    

}
