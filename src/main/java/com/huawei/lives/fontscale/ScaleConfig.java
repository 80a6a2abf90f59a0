/*
 * Holds constant tables for font scaling. They list quick-app service IDs, list native service
 * codes, and map FontScale levels to a float ratio. Both lists are unmodifiable; the map is an
 * anonymous HashMap subclass filled in its initializer.
 */
package com.huawei.lives.fontscale;

import com.huawei.lives.widget.emui.font.FontScale;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScaleConfig {
    /* 需要适配字体缩放的fastAPP服务ID */
    public static final List<String> fwhServiceIds;
    /* 已经适配字体缩放的native服务编码码 */
    public static final List<Integer> serviceCodes;
    /* 字体缩放比率 */
    public static final Map<FontScale, Float> fontScaleRatios;

    static {
        fwhServiceIds = Collections.unmodifiableList(Arrays.asList("FWH_SHOPPING", "FWH_FH", "FWH_DD", "FWH_FL", "FWH_H5"));
        serviceCodes = Collections.unmodifiableList(Arrays.asList(3001, 3009, 3010, 815, 3002, 3003, 3015, 3013, 3014, 3016));
        // Only four levels are put, so get returns null for any other FontScale. HUGE1 and HUGE2
        // share 0.333.
        fontScaleRatios = new HashMap<FontScale, Float>() {
            {
                put(FontScale.NORMAL, 1.00F);
                put(FontScale.HUGE1, 0.333F);
                put(FontScale.HUGE2, 0.333F);
                put(FontScale.HUGE3, 0.435F);
            }
        };
    }
}
