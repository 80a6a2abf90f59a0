package com.huawei.hms.analytics;

/**
 * Where an AnalyticsConfig sends the data it collects.
 */
public interface DataCollector {
}
