/*
 * Receives events for voice package downloads: start, success, error, pause, cancel, progress and
 * installation. Every callback has an empty default body, so an implementer overrides only the
 * events it needs and ignores the rest.
 */
package com.huawei.maps.businessbase.offline;

import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.maps.businessbase.offline.bean.OfflineMapsVoiceInfo;

public interface OfflineDataVoiceObserver {
    default void onDownloadStart(OfflineMapsVoiceInfo offlineMapsVoiceInfo) {
    }


    default void onDownloadSuccess(OfflineMapsVoiceInfo offlineMapsVoiceInfo) {
    }


    default void onDownloadError(OfflineMapsVoiceInfo offlineMapsVoiceInfo, NetworkException e) {
    }


    default void onDownloadPause(OfflineMapsVoiceInfo offlineMapsVoiceInfo) {
    }


    default void onDownloadCancel(OfflineMapsVoiceInfo offlineMapsVoiceInfo) {
    }


    default void onProgress(OfflineMapsVoiceInfo offlineMapsVoiceInfo) {
    }


    default void onInstalled(OfflineMapsVoiceInfo offlineMapsVoiceInfo) {
    }
}
