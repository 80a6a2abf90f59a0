/*
 * Groups the customized TTS texts of one point with an int type and a length cap. textsMap turns
 * the text list into a lookup from CustomizedTtsType to spoken text and drops unusable entries.
 * The list starts empty, and setTexts replaces it outright, so the map reflects whichever list was
 * set last.
 */
package com.huawei.hms.navi.navibase.model;

import com.huawei.hms.navi.navibase.enums.CustomizedTtsType;
import com.huawei.hms.navi.navisdk.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * customized tts point
 */
public class CustomizedTtsPoint {
    /**
     * tts type
     */
    private int type;

    /**
     * max length of tts
     */
    private int maxTtsLen;

    /**
     * tts texts of different types
     */
    private List<CustomizedTts> texts = new ArrayList<>();

    public int getMaxTtsLen() {
        return maxTtsLen;
    }

    public List<CustomizedTts> getTexts() {
        return texts;
    }

    public int getType() {
        return type;
    }

    public void setMaxTtsLen(int maxTtsLen) {
        this.maxTtsLen = maxTtsLen;
    }

    public void setTexts(List<CustomizedTts> texts) {
        this.texts = texts;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * transform texts to map
     * {CustomizedTtsType.SHORT:"ABC", CustomizedTtsType.GENERAL:"DEF"}
     *
     * @return ttsMap
     */
    public Map<CustomizedTtsType, String> textsMap() {
        Map<CustomizedTtsType, String> ttsStringMap = new HashMap<>();
        for (int i = 0; i < texts.size(); i++) {
            CustomizedTts value = CollectionUtil.getOrNull(texts, i);
            if (value == null) {
                continue;
            }
            // The text becomes the map value; null or empty texts are skipped, so callers never
            // get a blank entry.
            String key = value.getTts();
            if (key == null || key.isEmpty()) {
                continue;
            }
            // Entries whose int type converts to UNKNOWN_VALUE are left out. When two entries
            // share a type, put keeps the later one: SHORT "A" followed by SHORT "B" gives
            // SHORT→"B".
            CustomizedTtsType ttsType = CustomizedTtsType.valueOf(value.getType());
            if (!CustomizedTtsType.UNKNOWN_VALUE.equals(ttsType)) {
                ttsStringMap.put(ttsType, key);
            }
        }
        return ttsStringMap;
    }
}
