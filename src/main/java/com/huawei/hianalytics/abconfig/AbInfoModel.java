package com.huawei.hianalytics.abconfig;

/**
 * An experiment the user takes part in: its layer, strategy and bucket.
 */
public class AbInfoModel {
    private String layerId;

    private String strategyId;

    private int bucketId;

    public AbInfoModel() {
    }

    public AbInfoModel(String layerId, String strategyId, int bucketId) {
        this.layerId = layerId;
        this.strategyId = strategyId;
        this.bucketId = bucketId;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public int getBucketId() {
        return bucketId;
    }
}
