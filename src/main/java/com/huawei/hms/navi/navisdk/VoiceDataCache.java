package com.huawei.hms.navi.navisdk;

import com.huawei.navi.navibase.model.flatBuf.Voice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaded offline voice data: per voice ("voiceCode_gender"), the voice clip of each text.
 */
public final class VoiceDataCache {
    private static final VoiceDataCache INSTANCE = new VoiceDataCache();

    public final Map<String, ConcurrentHashMap<String, Voice>> voiceDataMap = new ConcurrentHashMap<>();

    private VoiceDataCache() {
    }

    public static VoiceDataCache getInstance() {
        return INSTANCE;
    }

    public boolean hasVoiceData(String voiceFullName) {
        return voiceFullName != null && voiceDataMap.containsKey(voiceFullName);
    }

    /**
     * The clip of a text in a voice, null when the voice or the text is not loaded.
     */
    public Voice getVoice(String voiceFullName, String text) {
        Map<String, Voice> voices = voiceFullName == null ? null : voiceDataMap.get(voiceFullName);
        return voices == null || text == null ? null : voices.get(text);
    }
}
