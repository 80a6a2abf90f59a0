// Stand-in for the feedback SDK's media store (com.huawei.phoneservice.feedback.utils.MediaDataManager):
// the local media records of this process, by attachment id.
package com.huawei.phoneservice.feedback.utils;

import android.content.Context;

import com.huawei.phoneservice.feedback.entity.MediaEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MediaDataManager {
    private static volatile MediaDataManager instance;

    private final Map<String, MediaEntity> byAttach = new ConcurrentHashMap<>();

    private MediaDataManager() {
    }

    public static MediaDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaDataManager.class) {
                if (instance == null) {
                    instance = new MediaDataManager();
                }
            }
        }
        return instance;
    }

    public void saveMediaEntity(String attachId, MediaEntity entity) {
        byAttach.put(attachId, entity);
    }

    public MediaEntity getMediaEntityByAttach(String attachId) {
        return attachId == null ? null : byAttach.get(attachId);
    }
}
