package com.huawei.maps.businessbase.cloudspace.reminder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RoundState
 *
 */
public interface RoundState {
    /**
     * RoundStateDef for get value
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RoundStateDef {}
}
