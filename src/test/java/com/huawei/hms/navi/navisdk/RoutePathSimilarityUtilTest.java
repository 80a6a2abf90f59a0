/*
 * Exercises the two route comparisons, one by lists of link ids and one by the shape of a
 * coordinate path. Link lists are built with a chosen number of leading ids changed or with
 * entries left off, which pins the tolerance at one differing or missing link out of twenty.
 * Coordinate paths are scaled copies of a single path, which pins how far the segment statistics
 * may drift before two routes stop counting as similar.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RoutePathSimilarityUtilTest {
    /**
     * The first changed ids become x0, x1, and so on, and the rest become link0, link1, and so on.
     * Two lists built with the same count therefore differ in exactly the changed positions.
     */
    private static ArrayList<String> links(int count, int changed) {
        ArrayList<String> links = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            links.add(i < changed ? "x" + i : "link" + i);
        }
        return links;
    }

    /**
     * Twelve points lie along latitude 30, with longitude steps that cycle through 0.001, 0.002
     * and 0.003 degrees times scale. The unequal steps give the segment lengths a nonzero
     * variance, and scaling multiplies every length by scale.
     */
    private static ArrayList<NaviLatLng> path(double scale) {
        ArrayList<NaviLatLng> path = new ArrayList<>();
        double lng = 0;
        for (int i = 0; i < 12; i++) {
            lng += (i % 3 + 1) * 0.001 * scale;
            path.add(new NaviLatLng(30.0, 114.0 + lng));
        }
        return path;
    }

    @Test
    public void routesDifferingByTenPercentOfLinksAreNotSimilar() {
        assertTrue(RoutePathSimilarityUtil.isSimilarByLinkIds(new ArrayList<>(), links(20, 0)));
        assertTrue(RoutePathSimilarityUtil.isSimilarByLinkIds(links(20, 0), links(20, 0)));
        assertTrue(RoutePathSimilarityUtil.isSimilarByLinkIds(links(20, 1), links(20, 0)));
        assertFalse(RoutePathSimilarityUtil.isSimilarByLinkIds(links(20, 2), links(20, 0)));
        assertTrue(RoutePathSimilarityUtil.isSimilarByLinkIds(links(19, 0), links(20, 0)));
        assertFalse(RoutePathSimilarityUtil.isSimilarByLinkIds(links(18, 0), links(20, 0)));
    }

    @Test
    public void routesAreComparedBySegmentLengthMeanAndVariance() {
        assertTrue(RoutePathSimilarityUtil.isSimilarByLatLng(path(1), path(1)));
        // A 3% scale moves the mean by 3% and the variance by 1.03² − 1 = 6.09%, and this still
        // passes.
        assertTrue(RoutePathSimilarityUtil.isSimilarByLatLng(path(1), path(1.03)));
        // 5% longer segments: the variance differs by 10.25%
        assertFalse(RoutePathSimilarityUtil.isSimilarByLatLng(path(1), path(1.05)));
        assertTrue(RoutePathSimilarityUtil.isSimilarByLatLng(path(1), null));
    }
}
