package com.huawei.hicloud.network.networkkit;

import com.huawei.hicloud.log.Logger;
import com.huawei.hms.network.NetworkKit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Called once NetworkKit reports whether it started; enableIpv6 and enablePrivacyPolicy must be
 * set before then.
 */
class NetworkKitFacade$1 extends NetworkKit.Callback {
    public boolean enableIpv6;
    public boolean enablePrivacyPolicy;

    @Override
    public void onResult(boolean status) {
        if (status) {
            Logger.info("NetworkKitFacade", "NetworkKit init success");

            JSONObject networkkitConfigJson = new JSONObject();
            try {
                Logger.info("NetworkKitFacade", "enable_ipv6:" + enableIpv6 + ", enable_privacy_policy:" + enablePrivacyPolicy);
                networkkitConfigJson.put("enable_ipv6", enableIpv6);
                // ha_tag and enable_privacy_policy are sent only when privacy policy is enabled.
                if (enablePrivacyPolicy) {
                    networkkitConfigJson.put("ha_tag", "FeedsReportSdk");
                    networkkitConfigJson.put("enable_privacy_policy", true);
                }
                NetworkKitFacade.init(networkkitConfigJson);
                // initNetworkKit catches its own exceptions, so this runs whenever the JSON was
                // built.
                NetworkKitFacade.setInitialized(true);
            } catch (JSONException e) {
                Logger.error("NetworkKitFacade", "NetworkKitFacade init catch a JSONException: " + e.getMessage());
            }
        } else {
            Logger.error("NetworkKitFacade", "NetworkKit init failed");
        }
    }
}
