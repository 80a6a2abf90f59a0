/*
 * Builds a reverse geocoding request for a point, with a language, a radius and a flag for
 * returning points of interest. Its encode() returns the JSON text directly instead of passing it
 * to super.encode. Its constructor passes the caller's reqId as the base constructor's first
 * argument, where the other requests in these files pass a URL.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseGeoCodeReq extends ServerRequest {
    public String language;

    public ReverseGeoLocation location;

    public int radius;

    public boolean returnPoi;

    public ReverseGeoCodeReq(String reqId) {
        super(reqId, "ReverseGeoCodeReq");
    }

    public String getLanguage() {
        return language;
    }

    public ReverseGeoLocation getLocation() {
        return location;
    }

    public int getRadius() {
        return radius;
    }

    public boolean getReturnPoi() {
        return returnPoi;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocation(ReverseGeoLocation location) {
        this.location = location;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setReturnPoi(boolean returnPoi) {
        this.returnPoi = returnPoi;
    }

    /**
     * location must be set before encode, because getLocation() is dereferenced without a check. A
     * JSONException is logged, and the partly filled object is still returned, so every key after
     * the failing put is missing. For example, a NaN latitude makes the first put throw, and the
     * body comes out as {}.
     */
    @Override
    public String encode() throws ServerException {
        JSONObject jsonObject = new JSONObject();

        JSONObject locationObj;
        try {
            locationObj = new JSONObject();
            locationObj.put("lat", getLocation().getLat());
            locationObj.put("lng", getLocation().getLng());
            jsonObject.put("location", locationObj);

            jsonObject.put("language", getLanguage());
            jsonObject.put("radius", getRadius());
            jsonObject.put("returnPoi", getReturnPoi());
        } catch (JSONException e) {
            Logger.error("ReverseGeoCodeReq", "encode catch JSONException");
        }

        return jsonObject.toString();
    }

    /**
     * Latitude and longitude pair that encode writes under lat and lng.
     */
    public static class ReverseGeoLocation {
        public double lat;

        public double lng;

        public ReverseGeoLocation(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
