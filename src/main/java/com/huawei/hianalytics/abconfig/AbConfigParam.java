package com.huawei.hianalytics.abconfig;

/**
 * One parameter of the AB config reply: an experiment or feature value with the strategy, layer
 * and bucket that it comes from.
 */
public class AbConfigParam {
    public String key;

    public String value;

    /**
     * AbConfigType value of the list the param came from.
     */
    public String type;

    public String strategyId;

    public int bucketId;

    public String layerId;
}
