package com.huawei.maps.businessbase.file;

/*
    This FileConstants
**/
public interface FileConstants {
    /**
     * TrafficEvent Push Info file
     */
    interface TrafficEventPushInfo {
    }

    /**
     * Sky Box Info file
     */
    interface SkyBoxInfo {
    }

    /**
     * Theme Info file
     */
    interface ThemeInfo {
    }

    /**
     * DynamicOperate file
     */
    interface DynamicOperateData {
    }

    /**
     * Wearable file
     */
    interface WearableData {
    }

    /**
     * OfflineData file
     */
    interface OfflineData {
    }

    /**
     * AIVoice file
     */
    interface AIVoice {
    }
}
