/*
 * Shared steps for the application at query: building the JSON request body, adding the client
 * version to the URL, storing a response in encrypted preferences, and applying it to
 * ApplicationAtClient and related flags. Both ApplicationAtHandler and ApplicationAtHandler$2 call
 * persistResponse and then updateClientState on each successful response.
 */
package com.huawei.maps.businessbase.at;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ConversationIDHolder;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.RequestIdUtil;
import com.huawei.maps.app.common.utils.SystemUtil;
import com.huawei.maps.businessbase.applink.ApplicationAtIsSuccess;
import com.huawei.maps.businessbase.at.response.ApplicationAtResponse;
import com.huawei.maps.businessbase.database.encrypt.AesGcmDataUtil;
import com.huawei.maps.businessbase.network.ApplicationAtInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationAtHelper {

    private static final String TAG = "ApplicationAtHelper";

    /**
     * build query params
     * @param atFlag atFlag
     * @return query param json string
     */
    public static String buildQueryParams(boolean atFlag) {
        String requestId = "";
        JSONObject jsonData = new JSONObject();
        try {
            // appId and a generated requestId are added only with a non-empty country code.
            // Otherwise requestId is still sent as "", so atFlag false with no country code yields
            // just requestId and conversationId.
            if (!TextUtils.isEmpty(AppInitConfigUtil.getCountryCode())) {
                jsonData.put("appId", AppInitConfigUtil.getCountryCode());
                requestId = RequestIdUtil.generateRequestId(AppInitConfigUtil.getCountryCode(),
                    "queryApplicationAt");
            }

            if (atFlag) {
                // Only the early-renewal case sets the flag; an expired or missing at sends no
                // atFlag at all.
                jsonData.put("atFlag", "1");
            }

            jsonData.put("requestId", requestId);
            jsonData.put("conversationId", ConversationIDHolder.getConversationId());
        } catch (JSONException e) {
            LogM.logError(TAG, "build tile version query param failed!");
        }
        return jsonData.toString();
    }

    public static void updateClientState(ApplicationAtResponse applicationAtResponse) {
        // The empty-at flag is set before setApplicationAt notifies listeners.
        ApplicationAtInterceptor.setIsAtEmpty(TextUtils.isEmpty(applicationAtResponse.getAt()));
        ApplicationAtClient.setApplicationAt(applicationAtResponse.getAt());
        // The response gives seconds, and the int is widened to long before multiplying, so 3600
        // becomes now plus 3600000 ms. This and persistResponse each read the clock separately, so
        // the stored and in-memory expiry can differ slightly.
        ApplicationAtClient.setExpireTime(applicationAtResponse.getExpireTime()
                * 1000L + System.currentTimeMillis());
        ApplicationAtIsSuccess.getInstance().setAtGetSuccess(true);
    }

    public static void persistResponse(ApplicationAtResponse applicationAtResponse) {
        AesGcmDataUtil.saveEncryptData(applicationAtResponse.getAt(),
                "sp_application_at");
        // Stored as a decimal string, which getExpireTime reads back with Long.parseLong.
        AesGcmDataUtil.saveEncryptData(
                String.valueOf(applicationAtResponse.getExpireTime() * 1000L + System.currentTimeMillis()),
                "sp_application_at_expire_time");
    }

    public static String appendClientVersion(String url) {
        // The parameter is joined with "?", so the incoming URL is expected to carry no query
        // string.
        url += "?appClientVersion=" + SystemUtil.getVersionCode(CommonUtil.getContext());
        return url;
    }
}
