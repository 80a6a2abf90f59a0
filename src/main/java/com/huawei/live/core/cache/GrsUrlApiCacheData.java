/*
 * Holds a user URL and a common URL and turns them into a JSON string and back through the
 * Storable store/restore pair. store writes them under the keys tmsUserUrl and tmsCommonUrl, and
 * restore reads the same two keys, so the key names in both methods must stay in step.
 */
package com.huawei.live.core.cache;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GRS网络缓存数据
 *
 */
public class GrsUrlApiCacheData implements Storable
{
    private String userUrl;

    private String commonUrl;

    @Override
    public String store()
    {
        JSONObject json = new JSONObject();
        try
        {
            // With org.json a null value removes the key, so a URL that was never set is left out
            // of the stored string.
            json.put("tmsUserUrl",userUrl);
            json.put("tmsCommonUrl",commonUrl);
        }
        catch (JSONException ex)
        {
            Logger.info("GrsUrlApiCacheData","store catch JSONException:" + ex.getMessage());
            Logger.error("GrsUrlApiCacheData","store catch JSONException");
        }
        // Even after a JSONException the partly filled object is returned as text, so store does
        // not return null.
        return json.toString();
    }

    @Override
    public Storable restore(String json)
    {
        // Null or empty input leaves both fields unchanged and still returns this.
        if (StringUtils.isEmpty(json))
        {
            Logger.info("GrsUrlApiCacheData","restore is empty");
            return this;
        }
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            // optString yields an empty string for a missing key, so a URL left out by store comes
            // back as "" rather than null.
            userUrl = jsonObject.optString("tmsUserUrl");
            commonUrl = jsonObject.optString("tmsCommonUrl");

        }
        catch (JSONException ex)
        {
            // A parse failure happens before either assignment, so both fields keep their earlier
            // values.
            Logger.info("GrsUrlApiCacheData","restore catch JSONException:" + ex.getMessage());
            Logger.error("GrsUrlApiCacheData","restore catch JSONException");
        }
        return this;
    }
}
