package com.huawei.live.core.http.message;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.exception.ServerException;
import com.huawei.live.core.http.interfaces.Urls;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.LanguageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * Order List Tab Bean Request
 *
 */
public class OrderListTabBeanReq extends ServerRequest {

    /**
     * page size
     */
    public int pageSize;

    /**
     * current page
     */
    public int currentPage;

    /**
     * Constructor
     */
    public OrderListTabBeanReq() {
        // The name passed to the base class and the log tag are FragOrderBeanReq rather than the
        // class name.
        super(Urls.getFragOrderQueryUrl(), "FragOrderBeanReq");
        setNeedSessionKey(true);
        setHandleSessionError(true);
    }

    @Override
    public String encode() throws ServerException {
        try {
            JSONObject jsonObject = new JSONObject();

            // set pageSize and currentPage for page request
            JSONObject pageRequest = new JSONObject();
            // Values go out exactly as set, including 0 when a setter was never called.
            pageRequest.put("pageSize", pageSize);
            pageRequest.put("currentPage", currentPage);
            jsonObject.put("pageRequest", pageRequest);

            // set userId
            jsonObject.put("userId", UserInfoManager.getUserId());

            // set distIds
            JSONArray distIdsArr = new JSONArray();
            // distIds is filled from the trusted ids in ActiveConfigCache. An empty list still
            // sends an empty array.
            for (String trustId : ActiveConfigCache.getInstance().getTrustedIds()) {
                distIdsArr.put(trustId);
            }
            jsonObject.put("distIds", distIdsArr);

            // set srvIds
            JSONArray srvIdsArr = new JSONArray();
            // srvIds is filled from the order page's service ids in the active config, in iteration
            // order. No cached config, or an empty list, sends an empty array.
            ActiveConfig.Other other = ActiveConfigCache.getInstance().getOtherConfig();
            for (String srvId : other == null ? Collections.<String>emptyList() : other.getOrderPageSrvIds()) {
                srvIdsArr.put(srvId);
            }
            jsonObject.put("srvIds", srvIdsArr);

            // Language and country are read at encode time, not when the request is constructed.
            jsonObject.put("lang", LanguageUtils.getLanguageCountry());

            return super.encode(jsonObject);
        } catch (JSONException ignored) {
            Logger.debugObject("FragOrderBeanReq", "encode catch JSONException:" + ignored.getMessage());
            return null;
        }
    }

    /**
     * Set currentPage
     *
     * @param currentPage currentPage
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Set pageSize
     *
     * @param pageSize pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
