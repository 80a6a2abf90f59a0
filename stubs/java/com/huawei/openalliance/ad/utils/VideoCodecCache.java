// Stand-in for the HUAWEI Ads SDK's video codec list (com.huawei.openalliance.ad.utils.VideoCodecCache), which no
// registry serves: the codecs ad videos may use, as the config store last set them.
package com.huawei.openalliance.ad.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class VideoCodecCache {
    private static VideoCodecCache instance;

    private List<String> codecs = new ArrayList<>();

    private VideoCodecCache() {
    }

    public static synchronized VideoCodecCache a(Context context) {
        if (instance == null) {
            instance = new VideoCodecCache();
        }
        return instance;
    }

    public synchronized void a(List<String> codecList) {
        codecs = new ArrayList<>(codecList);
    }
}
