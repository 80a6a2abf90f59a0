/*
 * Builds two service URLs by appending fixed paths to base URLs read from GrsUrls.HiLives on every
 * call; nothing is cached here.
 */
package com.huawei.lifeservice.basefunction.controller.corp.core;

import com.huawei.live.core.grs.GrsUrls;
import com.huawei.skytone.framework.log.Logger;

/**
 * NBSrvUrl
 * 
 */
public class NBSrvUrl
{
    /**
     * getUserTokenVerifyUrl 获取用户鉴权的URL
     * 
     * @return USER_TOKEN_VERIFY_URL_2
     */
    public static String getUserTokenVerifyUrl()
    {
        Logger.debugObject("NBSrvUrl","getUserTokenVerifyUrl(NBSrvUrl.java:11)-->>test log");
        return GrsUrls.HiLives.getHiLivesConfigUrl() + "/usercenter/cp/verifyToken";
    }

    /**
     * getDesktopSearchUrl 获取桌面搜索的首页列表
     * 
     * @return DESKTOP_SEARCH_URL
     */
    public static String getDesktopSearchUrl()
    {
        // Uses the search base URL, not the config base URL used above.
        return GrsUrls.HiLives.getHiLivesSearchUrl() + "/desksearch";
    }
}
