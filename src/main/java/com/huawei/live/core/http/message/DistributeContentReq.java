/*
 * Builds the distribution-content request body from the impression list, the app, device, user and
 * trace blocks of ServerRequest, and an optional location. When the user is logged in, the
 * constructor turns on the session key and session-error handling. Callers fill impList through
 * setImps and may add a location before encode runs.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.http.model.LocationsConfig;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistributeContentReq extends ServerRequest {
    /**
     * Final, so the list object never changes; setImps replaces its contents in place.
     */
    public final List<Imp> impList = new ArrayList<>();

    public LocationsConfig locationsConfig;

    public DistributeContentReq(String rid) {
        super(Urls.joinPath(Urls.getDistributeUrl()), "DistributeContentReq", rid);
        if (HmsManager.isHwLoggedIn()) {
            setNeedSessionKey(true);
            setHandleSessionError(true);
        }
    }

    public void setImps(List<Imp> imps) {
        // Clearing first means a null or empty argument leaves an empty list rather than the
        // previous impressions.
        if (!ArrayUtils.isNullOrEmpty(impList)) {
            impList.clear();
        }
        if (ArrayUtils.isNullOrEmpty(imps)) {
            Logger.debugObject("DistributeContentReq", "impList is null");
            return;
        }
        impList.addAll(imps);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject params = new JSONObject();
            params.put("imps", new JSONArray(JSONUtils.toJsonString(impList)));
            params.put("app", getApp());
            params.put("device", getDevice());
            params.put("user", getUserParam());
            params.put("trace", getTraceMapParam());
            // The location key is left out of the body entirely when none was set.
            if (locationsConfig != null) {
                params.put("location", LocationsConfig.toJsonObject(locationsConfig));
            }
            return super.encode(params);
        } catch (JSONException e) {
            // A JSON failure is logged and gives null instead of a body.
            Logger.error("DistributeContentReq", "encode catch JSONException");
            return null;
        }
    }

    public void setLocation(LocationsConfig locationsConfig) {
        this.locationsConfig = locationsConfig;
    }
}
