/*
 * Adds the fields for a detail-type link on top of the base link options: a place name, a place
 * id, a marker coordinate and a zoom string. Only the name getter holds logic. It URL-decodes the
 * stored name, or falls back to a fixed label when neither a name nor an id is present.
 */
package com.huawei.maps.businessbase.model;

import android.text.TextUtils;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.AppLinkingUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LinkDetailOptions extends LinkBaseOptions {
    private String poiName;

    private String placeId;

    private Coordinate marker;

    /**
     * Kept as the raw string from the link and never parsed here.
     */
    private String zoom;

    /**
     * There are three cases. A non-empty name is decoded, and null is returned if decoding fails.
     * An empty name with an empty placeId returns "[Marked Location]". An empty name with a
     * non-empty placeId returns null.
     */
    public String getPoiName() {
        if (!TextUtils.isEmpty(poiName)) {
            try {
                // The raw name goes through AppLinkingUtil.encodeInvalidPercent before UTF-8
                // decoding. An IllegalArgumentException from a malformed escape is caught, logged,
                // and turned into a null result.
                return URLDecoder.decode(AppLinkingUtil.encodeInvalidPercent(poiName), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                LogM.logError("LinkDetailOptions", "poiName decode error");
            }
            return null;
        } else if (TextUtils.isEmpty(placeId)) {
            return "[Marked Location]";
        } else {
            return null;
        }
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public Coordinate getMarker() {
        return marker;
    }

    public void setMarker(Coordinate marker) {
        this.marker = marker;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }
}
