package com.huawei.hianalytics.abconfig;

/**
 * Which list of the AB config reply a param comes from: the experiment values or the default
 * (feature) values.
 */
public enum AbConfigType {
    EXP_CONFIG("expConfig"),
    FEATURE_CONFIG("featureConfig");

    public final String value;

    AbConfigType(String value) {
        this.value = value;
    }
}
