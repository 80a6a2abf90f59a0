package com.huawei.maps.businessbase.cloudspace.hwcloud.update;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Update Scene
 *
 */
public interface UpdateScene {
    /**
     * UpdateSceneDef Int Definition
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UpdateSceneDef {}
}
