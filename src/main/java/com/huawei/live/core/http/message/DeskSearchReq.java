/*
 * Builds the desktop search query. The caller sets wd, lat, lng and cityIds as strings, and encode
 * writes all four into the body before the parent's encode wraps it. This class requests no
 * session key or session-error handling. A JSON failure is logged and yields null.
 */
package com.huawei.live.core.http.message;

import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.skytone.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桌面搜索请求
 *
 */
public class DeskSearchReq extends ServerRequest {
    public String wd;
    public String lat;
    public String lng;
    public String cityIds;


    /**
     * 构造方法
     */
    public DeskSearchReq() {
        super(Urls.getDeskSearchQueryUrl(), "DeskSearchReq");
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public void setCityIds(String cityIds) {
        this.cityIds = cityIds;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject body = new JSONObject();
            // A field left unset is null, and org.json drops a key whose value is null, so in that
            // case the body lacks the key entirely.
            body.put("wd", wd);
            body.put("lat", lat);
            body.put("lng", lng);
            body.put("cityIds", cityIds);

            return super.encode(body);
        } catch (JSONException e) {
            Logger.debugObject("DeskSearchReq", "encode catch JSONException:" + e.getMessage());
        }
        return null;
    }
}
