package com.huawei.maps.aspect;

import java.util.LinkedHashMap;

import org.aspectj.lang.annotation.Aspect;

/**
 * bi report
 */
@Aspect
public interface UiBiReport {

    /**
     * implements params
     *
     * @return params
     */
    LinkedHashMap<String, String> getParams();
}
