/*
 * Gives a UiBiReport view a ready, mutable map that callers fill and EventAspect reads back by
 * reference.
 */
package com.huawei.maps.aspect;

import java.util.LinkedHashMap;

import org.aspectj.lang.annotation.Aspect;

/**
 * with UI bi report
 */
@Aspect
public class UiBiReportImpl implements UiBiReport {

    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    @Override
    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
