/*
 * Request bean that carries an account, a dealid and a sessionKey on top of the fields inherited
 * from BaseCommReqBean. Each value is a nullable string that is stored and returned exactly as
 * given, with no validation.
 */
package com.huawei.lifeservice.services.movie.bean;

import com.huawei.lifeservice.basefunction.controller.corp.bean.BaseCommReqBean;

public class MovieInfoReqBean extends BaseCommReqBean
{
    private String account;

    private String dealid;
    
    private String sessionKey;

    public String getAccount()
    {
        return account;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public String getDealid()
    {
        return dealid;
    }

    public void setDealid(String dealid)
    {
        this.dealid = dealid;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey)
    {
        this.sessionKey = sessionKey;
    }
    
    
}
