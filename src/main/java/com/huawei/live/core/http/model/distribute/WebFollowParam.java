/*
 * Carries three publisher strings (pubId, pubLogo, pubName), which WebUrl holds as its
 * followParam. An instance can be created empty through the no-argument constructor and filled by
 * setters. It can also be made in one step through the three-argument constructor or the builder,
 * which passes the values to that constructor in that order. equals and hashCode are not
 * overridden, so comparisons use object identity.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

@Keep
public class WebFollowParam
{
    private String pubId;

    private String pubLogo;

    private String pubName;

    /**
     * Arguments go in the order ID, logo, name. All three are strings, so swapping two of them
     * still compiles.
     */
    public WebFollowParam(String pubId, String pubLogo, String pubName)
    {
        this.pubId = pubId;
        this.pubLogo = pubLogo;
        this.pubName = pubName;
    }

    public WebFollowParam()
    {
    }

    public static WebFollowParamBuilder builder()
    {
        return new WebFollowParamBuilder();
    }

    public String getPubId()
    {
        return this.pubId;
    }

    public String getPubLogo()
    {
        return this.pubLogo;
    }

    public String getPubName()
    {
        return this.pubName;
    }

    public void setPubId(String pubId)
    {
        this.pubId = pubId;
    }

    public void setPubLogo(String pubLogo)
    {
        this.pubLogo = pubLogo;
    }

    public void setPubName(String pubName)
    {
        this.pubName = pubName;
    }

    public static class WebFollowParamBuilder
    {
        public String pubId;

        public String pubLogo;

        public String pubName;

        public WebFollowParamBuilder pubId(String pubId)
        {
            this.pubId = pubId;
            return this;
        }

        public WebFollowParamBuilder pubLogo(String pubLogo)
        {
            this.pubLogo = pubLogo;
            return this;
        }

        public WebFollowParamBuilder pubName(String pubName)
        {
            this.pubName = pubName;
            return this;
        }

        public WebFollowParam build()
        {
            return new WebFollowParam(this.pubId, this.pubLogo, this.pubName);
        }

        @Override
        public String toString()
        {
            return "WebFollowParam.WebFollowParamBuilder(pubId=" + this.pubId + ", pubLogo=" + this.pubLogo + ", pubName=" + this.pubName + ")";
        }
    }

    public interface JumpType
    {
    }
}
