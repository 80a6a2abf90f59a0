/*
 * Groups POI-related BI reporting constants under nested static holder classes named by topic.
 * ParamsKey is the only one not declared final, so it alone can be subclassed.
 */
package com.huawei.maps.businessbase.report;

public class PoiBIConstants {
    public static class ParamsKey {
    }

    public static final class QuickPoi {
    }

    public static final class POIUgcFeedbackParams {
    }

    public static final class ContributionsEventID {
    }

    public static final class EventID {
    }

    public static final class POIUGCTypeOfSubmission
    {
    }

    public static final class POIUGCRecommendationCommentType
    {
    }

    public static final class POIUGCLiteFeedbackType
    {
    }

    public static final class POILiteFeedbackOptions
    {
    }

    public static final class POIUGCMapType
    {
    }

    public static final class POIUGFeedbackType
    {
    }

    public static final class POIUGCRecommendationPage
    {
    }
}
