package com.huawei.maps.businessbase.cloudspace.reminder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RoundShowState
 *
 */
public interface RoundShowState {
    /**
     * RoundShowStateDef for get value
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RoundShowStateDef {}
}
