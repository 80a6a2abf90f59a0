package com.huawei.hianalytics;

/**
 * Collection settings held by SdkConfig. No caller reads a setting yet, so it holds none.
 */
public class AnalyticsSettings {
}
