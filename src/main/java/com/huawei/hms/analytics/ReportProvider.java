package com.huawei.hms.analytics;

/**
 * A reporting channel that AnalyticsManager hands out: the primary or the secondary reporter.
 */
public interface ReportProvider {
}
