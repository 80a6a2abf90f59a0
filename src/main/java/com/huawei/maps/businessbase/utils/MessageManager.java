/*
 * Holds two process-wide feature flags, private messages and the message center, derived from
 * comma-separated remote-config country block lists. configReady must be set to true before
 * initConfigs runs; otherwise both flags are forced to false. Each init method first enables its
 * flag, then disables it when the relevant country is unknown or appears in its block list.
 */
package com.huawei.maps.businessbase.utils;

import android.text.TextUtils;

import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;

public class MessageManager {
    /**
     * volatile so that values written by the init methods on one thread are visible to readers on
     * other threads.
     */
    public volatile boolean privateMessageEnabled;
    public volatile boolean supportMessageCenter;
    public volatile boolean configReady;

    public void initConfigs() {
        initPrivateMessageConfig();
        initSupportMessageCenterConfig();
    }

    public void initPrivateMessageConfig() {
        if (!configReady) {
            LogM.logWarning("MessageManager", "initPrivateMessageConfig, config init fail");
            privateMessageEnabled = false;
            return;
        }
        // Enabled by default, so an empty or missing block list leaves the feature on.
        privateMessageEnabled = true;
        String privateMessageBlockStr = MapRemoteConfig.getInstance()
                .getNewValueAsString("agc_private_message_block_list");
        if (TextUtils.isEmpty(privateMessageBlockStr)) {
            LogM.logError("MessageManager", "initPrivateMessageConfig: config is empty");
            return;
        }

        // Entries are trimmed and compared ignoring case, so the list "de, FR" blocks otCountry
        // "fr".
        String[] countryArr = privateMessageBlockStr.split(",");
        String otCountry = ServicePermissionManager.INSTANCE.getOtCountry();
        // An unknown country disables the feature rather than letting it through.
        if (TextUtils.isEmpty(otCountry)) {
            LogM.logError("MessageManager", "initPrivateMessageConfig otCountry is null");
            privateMessageEnabled = false;
            return;
        }

        for (String country : countryArr) {
            if (otCountry.equalsIgnoreCase(country.trim())) {
                LogM.logWarning("MessageManager", "initPrivateMessageConfig: false");
                privateMessageEnabled = false;
                return;
            }
        }
    }

    public void initSupportMessageCenterConfig() {
        if (!configReady) {
            LogM.logWarning("MessageManager", "initSupportMessageCenterConfig, config init fail");
            supportMessageCenter = false;
            return;
        }
        supportMessageCenter = true;
        String messageCenterBlockStr = MapRemoteConfig.getInstance()
                .getNewValueAsString("agc_message_center_block_list");
        if (TextUtils.isEmpty(messageCenterBlockStr)) {
            LogM.logError("MessageManager", "initSupportMessageCenterConfig: config is empty");
            return;
        }

        // Same scheme as the private-message list, but checked against the service country instead
        // of the OT country.
        String[] countryArr = messageCenterBlockStr.split(",");
        String serviceCountry = ServicePermissionManager.INSTANCE.getServiceCountry();
        if (TextUtils.isEmpty(serviceCountry)) {
            LogM.logError("MessageManager", "setSupportMessageCenter serviceCountry is null");
            supportMessageCenter = false;
            return;
        }

        for (String country : countryArr) {
            if (serviceCountry.equalsIgnoreCase(country.trim())) {
                LogM.logWarning("MessageManager", "setSupportMessageCenter: false");
                supportMessageCenter = false;
                return;
            }
        }
    }

    /**
     * Only privateMessageEnabled starts true; supportMessageCenter and configReady start false
     * until set.
     */
    private MessageManager() {
        privateMessageEnabled = true;
    }

    /**
     * The JVM creates INSTANCE once, when this holder class is first initialized. Class
     * initialization is synchronized, so concurrent first calls get the same object.
     */
    public static final class MessageManagerHolder {
        public static final MessageManager INSTANCE = new MessageManager();

        public static MessageManager getInstance() {
            return INSTANCE;
        }
    }

    public static MessageManager getInstance() {
        return MessageManagerHolder.getInstance();
    }
}
