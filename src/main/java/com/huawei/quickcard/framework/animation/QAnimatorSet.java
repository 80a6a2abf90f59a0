package com.huawei.quickcard.framework.animation;

import com.huawei.quickcard.framework.value.QuickCardValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The animations of one card view: the properties set on it while it animates, by name, so the
 * animation can start from them.
 */
public class QAnimatorSet {
    private final Map<String, QuickCardValue> animatedProperties = new LinkedHashMap<>();

    public Map<String, QuickCardValue> getAnimatedProperties() {
        return animatedProperties;
    }
}
