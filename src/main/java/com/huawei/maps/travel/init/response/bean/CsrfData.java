package com.huawei.maps.travel.init.response.bean;

/**
 * csrftoken
 *
 */
public class CsrfData {
    private String csrfToken;

    /**
     * Held as text; nothing here parses it or checks whether the token has expired.
     */
    private String expireTime;

    /**
     * 返回token
     *
     * @return the value
     */
    public String getCsrfToken() {
        return csrfToken;
    }

    /**
     * 返回时间
     *
     * @return the value
     */
    public String getExpireTime() {
        return expireTime;
    }

    /**
     * 设置token
     *
     * @param csrfToken the value
     */
    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    /**
     * 设置时间
     *
     * @param expireTime the value
     */
    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
