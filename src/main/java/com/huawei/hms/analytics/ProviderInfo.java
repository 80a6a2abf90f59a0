package com.huawei.hms.analytics;

/**
 * Describes the provider an AnalyticsConfig reports for.
 */
public final class ProviderInfo {
}
