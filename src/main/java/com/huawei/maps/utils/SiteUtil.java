/*
 * Reads an HTTP response body as text, parses it as JSON and converts the first object in its
 * "sites" array into a Site through Gson. A missing body, a missing or empty array, a non-object
 * first element, a JSON error or a read error each yield null.
 */
package com.huawei.maps.utils;

import com.huawei.hms.network.base.common.Headers;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.secure.android.common.util.SafeString;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Site util
 *
 */
public class SiteUtil {
    /**
     * Parse the first site of the response's "sites" array
     *
     * @param response the response
     * @return the first site, or null
     */
    public static Site parseSiteResponse(Response<ResponseBody> response) {
        LogM.logDebug("CommuteUtil", "dealResponse start.");
        if (response == null) {
            LogM.logError("CommuteUtil", "the input param rsp is null.");
            return null;
        }
        // The try-with-resources closes the body on every path, including the early return of the
        // parsed site.
        try (ResponseBody responseBody = response.getBody()) {
            if (responseBody != null) {
                Headers headers = Headers.of(response.getHeaders());
                String charset = "UTF-8";
                String contentType = headers.get("Content-Type");
                if (!ValidateUtil.isBlank(contentType)) {
                    int index = contentType.indexOf("charset=");
                    if (index != -1) {
                        // Everything after "charset=" is taken: for "application/json;
                        // charset=utf-8" the marker's index plus its 8 characters leaves "utf-8".
                        charset = SafeString.substring(contentType, index + 8);
                    }
                }
                // An unknown charset name throws UnsupportedEncodingException, a subclass of
                // IOException, so it ends in the IOException branch and returns null.
                final String body = new String(responseBody.bytes(), charset);
                JSONObject jsonObject = new JSONObject(body);
                // getJSONArray throws JSONException when "sites" is absent or not an array, which
                // leads to null.
                JSONArray sites = jsonObject.getJSONArray("sites");
                if (sites.length() > 0) {
                    Object object = sites.get(0);
                    if (object instanceof JSONObject) {
                        return GsonUtil.fromJson(((JSONObject) object).toString(), Site.class);
                    }
                }
            }
        } catch (JSONException e) {
            LogM.logError("CommuteUtil", "JSONException err");
        } catch (IOException e) {
            LogM.logError("CommuteUtil", "IOException");
        }
        return null;
    }
}
