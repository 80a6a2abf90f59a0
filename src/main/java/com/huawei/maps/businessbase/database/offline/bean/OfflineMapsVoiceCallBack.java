package com.huawei.maps.businessbase.database.offline.bean;

import java.util.List;

/**
 * Answers of the offline voice package queries: the downloaded voices and the full catalogue.
 * Each caller listens for the answer it asked for.
 */
public interface OfflineMapsVoiceCallBack {
    default void queryAllOfflineMapsVoiceData(List<OfflineMapsVoiceRecord> voiceRecords) {
    }

    default void queryAllOfflineMapsVoiceAllData(List<OfflineMapsVoiceRecordAll> voiceRecords) {
    }
}
