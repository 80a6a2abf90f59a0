package com.huawei.hms.navi.navisdk;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.navi.navibase.common.log.NaviLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to compare the similarity between two route paths.
 */
public final class RoutePathSimilarityUtil {
    /**
     * Similarity algorithm based on link ids.
     *
     * @param newLinks Link ids of the new route.
     * @param oldLinks Link ids of the old route.
     * @return Similar or not.
     */
    public static boolean isSimilarByLinkIds(ArrayList<String> newLinks, ArrayList<String> oldLinks) {
        // oldLinks must be non-null. An empty list on either side counts as similar.
        if (newLinks == null || newLinks.size() <= 0) {
            return true;
        }
        if (oldLinks.size() <= 0) {
            return true;
        }

        ArrayList<String> pathLinksMax;
        ArrayList<String> pathLinksMin;
        int diffLinkCount = 0;
        int sameLinkCount = 0;
        int allLinkCount;
        // When the sizes are equal, newLinks is treated as the longer list.
        if (oldLinks.size() > newLinks.size()) {
            pathLinksMin = newLinks;
            pathLinksMax = oldLinks;
        } else {
            pathLinksMax = newLinks;
            pathLinksMin = oldLinks;
        }

        long startTime = System.currentTimeMillis();

        // The longer list is the benchmark; the length difference relative to it gives the difference rate
        allLinkCount = pathLinksMax.size();
        double diff =
                Math.abs(allLinkCount - pathLinksMin.size()) / (double) allLinkCount;
        // The limit is just under 0.1, so exactly 10% already fails. For example, 100 vs 91 links
        // gives 0.09 and passes; 100 vs 90 gives 0.1 and fails.
        if (diff >= 0.09999999999999998) {
            NaviLog.i("RoutePathSimilarityAlgorithmUtil", "end before loop 差异率 " + diff);
            return false;
        }
        String loopResult = null;
        // Links are compared position by position; indexes beyond the shorter list are skipped.
        // Mismatches reaching the limit return false, and over 90% matches stop early. Any other
        // finish returns true.
        for (int i = 0; i < allLinkCount; i++) {
            String s = ErrorParser.getItemSafely(pathLinksMax, i);
            if (s == null) {
                continue;
            }
            String otherLink = ErrorParser.getItemSafely(pathLinksMin, i);
            if (otherLink == null) {
                continue;
            }
            if (!s.equals(otherLink)) {
                diffLinkCount++;
                double day = diffLinkCount / (double) allLinkCount;
                if (day >= 0.09999999999999998) {
                    NaviLog.i("RoutePathSimilarityAlgorithmUtil", "差异率大于等于10% diffLinkCount=" + diffLinkCount + " sameLinkCount="
                            + sameLinkCount + " time is " + (System.currentTimeMillis() - startTime));
                    return false;
                }
            } else {
                sameLinkCount++;
                double num = sameLinkCount / (double) allLinkCount;
                if (num > 0.9) {
                    loopResult = "相似度大于90% sameLinkCount=" + sameLinkCount
                            + " diffLinkCount=" + diffLinkCount;
                    break;
                }
            }
        }
        if (loopResult == null) {
            loopResult = "end loop diffLinkCount=" + diffLinkCount + " sameLinkCount=" + sameLinkCount;
        }
        NaviLog.i("RoutePathSimilarityAlgorithmUtil", loopResult
                + " time is " + (System.currentTimeMillis() - startTime));
        return true;
    }

    /**
     * Distance between two points in plane coordinates.
     *
     * @param naviLatLng First point in plane coordinates.
     * @param naviLatLng2 Second point in plane coordinates.
     * @return Distance between the two points.
     */
    private static double mercatorDistance(LatLng2 naviLatLng, LatLng2 naviLatLng2) {
        // Plain Euclidean distance. The field order does not matter because both axes are summed.
        return Math.sqrt(Math.pow(naviLatLng.latitude - naviLatLng2.latitude, 2)
                + Math.pow(naviLatLng.longitude - naviLatLng2.longitude, 2));
    }

    /**
     * The longitude and latitude are converted to plane coordinates.
     * @param naviLatLng to be converted
     * @return position in plane coordinates
     */
    private static LatLng2 toMercator(NaviLatLng naviLatLng) {
        // LatLng2平面坐标米
        double latitude = naviLatLng.getLatitude();
        double longitude = naviLatLng.getLongitude();
        // Web Mercator in metres, where 20037508.34 is the x at longitude 180. Latitude 0 gives
        // log(tan 45°) = 0, so y = 0. Latitude ±90 diverges.
        double x = longitude * 20037508.34 / 180;
        latitude = Math.log(Math.tan((90 + latitude) * Math.PI / 360))
                / (Math.PI / 180);
        double y = latitude * 20037508.34 / 180;
        return new LatLng2(x, y);
    }

    /**
     * Similarity algorithm based on calculation of latitude and longitude.
     *
     * @param newLatLngList Latitude and longitude of the new route.
     * @param oldLatLngList Latitude and longitude of the old route.
     * @return similar.
     */
    public static boolean isSimilarByLatLng(ArrayList<NaviLatLng> newLatLngList, List<NaviLatLng> oldLatLngList) {
        // Unlike the link check, the rate here is relative to the new list. For example, new 100
        // and old 109 gives 0.09 and passes; old 110 gives 0.1 and fails.
        if (newLatLngList == null || newLatLngList.size() <= 0) {
            return true;
        }
        if (oldLatLngList == null || oldLatLngList.size() <= 0) {
            return true;
        }
        long startTime = System.currentTimeMillis();

        long lonlatToMercatorTime = System.currentTimeMillis();

        // The length difference relative to the new list gives the difference rate
        int newLatLngListSize = newLatLngList.size();
        int oldLatLngListSize = oldLatLngList.size();

        double difference = Math.abs(newLatLngListSize - oldLatLngListSize);
        double diffRate = difference / newLatLngListSize;
        if (diffRate >= 0.09999999999999998) {
            NaviLog.i("RoutePathSimilarityAlgorithmUtil", "end before loop 差异率 " + diffRate);
            return false;
        }

        // If both lists hold a single point, the arrays are empty and the averages are 0/0 = NaN.
        // Every comparison with NaN is false, so the result is true.
        double[] newDistanceArray = new double[newLatLngListSize - 1];
        double[] oldDistanceArray = new double[oldLatLngListSize - 1];
        double greatDistance = 0;
        double oldDistance = 0;

        for (int i = 1; i < newLatLngListSize; i++) {
            NaviLatLng naviLatLng = ErrorParser.getItemSafely(newLatLngList, i);
            NaviLatLng naviLatLng2 = ErrorParser.getItemSafely(newLatLngList, i - 1);
            // A skipped pair leaves 0 in the array but still counts in the average's divisor.
            if (naviLatLng == null || naviLatLng2 == null) {
                continue;
            }

            LatLng2 pourLatLng = toMercator(naviLatLng);
            LatLng2 drinkLatLng = toMercator(naviLatLng2);
            double distance = mercatorDistance(drinkLatLng, pourLatLng);
            newDistanceArray[i - 1] = distance;
            greatDistance += distance;
        }

        for (int i = 1; i < oldLatLngListSize; i++) {
            NaviLatLng naviLatLng = ErrorParser.getItemSafely(oldLatLngList, i);
            NaviLatLng naviLatLng2 = ErrorParser.getItemSafely(oldLatLngList, i - 1);
            if (naviLatLng == null || naviLatLng2 == null) {
                continue;
            }

            LatLng2 pourLatLng = toMercator(naviLatLng);
            LatLng2 drinkLatLng = toMercator(naviLatLng2);
            double distance = mercatorDistance(drinkLatLng, pourLatLng);
            oldDistanceArray[i - 1] = distance;
            oldDistance += distance;
        }

        NaviLog.i("RoutePathSimilarityAlgorithmUtil", "lonlatToMercator and getDistByXY cost time is: "
                + (System.currentTimeMillis() - lonlatToMercatorTime));
        long calculateSimilarityByVarianceTime = System.currentTimeMillis();
        boolean calculateSimilarityByVariance = isSimilarByVariance(newDistanceArray,
                greatDistance / (newLatLngListSize - 1), oldDistanceArray, oldDistance / (oldLatLngListSize - 1));
        NaviLog.i("RoutePathSimilarityAlgorithmUtil", "calculateSimilarityByVariance cost time is: "
                + (System.currentTimeMillis() - calculateSimilarityByVarianceTime));

        boolean isSimilarFlag = calculateSimilarityByVariance;
        NaviLog.i("RoutePathSimilarityAlgorithmUtil", "isSimilarityByNaviLatLng cost time is: "
                + (System.currentTimeMillis() - startTime));
        return isSimilarFlag;
    }

    /**
     * To compare the similarity between two groups of distances, calculate the rate of difference of the averages
     * and of the variances. If both rates are less than 10%, the groups are considered similar.
     *
     * @param newLine Distance array of the new route.
     * @param newDistanceAverage The average value of the new distance.
     * @param oldLine The distance array of the old route.
     * @param oldDistanceAverage The average value of the old distance.
     * @return Similar or not.
     */
    private static boolean isSimilarByVariance(
            double[] newLine, double newDistanceAverage, double[] oldLine, double oldDistanceAverage) {
        int newLength = newLine.length;
        double newLengthSquare = 0;
        for (double newDistance : newLine) {
            newLengthSquare += (newDistance - newDistanceAverage) * (newDistance - newDistanceAverage);
        }
        double newVariance = newLengthSquare / newLength;

        int oldLineLength = oldLine.length;
        double oldLineSquare = 0;
        for (double oldDistance : oldLine) {
            oldLineSquare += (oldDistance - oldDistanceAverage) * (oldDistance - oldDistanceAverage);
        }
        double oldVariance = oldLineSquare / oldLineLength;
        // Both rates are relative to the new route. For example, averages of 50 and 54 give 0.08
        // and pass. A new variance of 0 makes the second rate infinite or NaN.
        double diff = Math.abs(newDistanceAverage - oldDistanceAverage) / newDistanceAverage;
        double unevenness = Math.abs(newVariance - oldVariance) / newVariance;
        NaviLog.i("RoutePathSimilarityAlgorithmUtil", "end loop average: "
                + diff + " variance：" + unevenness);
        if (diff >= 0.09999999999999998
                || unevenness >= 0.09999999999999998) {
            return false;
        }
        return true;
    }
}
