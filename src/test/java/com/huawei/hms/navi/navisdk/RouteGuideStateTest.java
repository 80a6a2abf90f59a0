/*
 * Checks the defaults that a newly built RouteGuideState starts from, and that its guide items
 * live in a list of their own. A new state has every progress flag false, a last update time of
 * -1, zero remaining distance, the eight-direction fork icon type and no maneuver type.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.map.navigate.guideengine.common.consts.ForkIconTypeEnum;

import org.junit.Test;

/**
 * The state a route guidance starts from, and its guide items kept apart from the public items.
 */
public class RouteGuideStateTest {
    @Test
    public void guidanceStartsUnstartedOnRouteAndKeepsItsGuideItemsApart() {
        RouteGuideState state = new RouteGuideState();
        assertFalse(state.guidanceStarted || state.offRoute || state.rerouting || state.finished);
        assertEquals(-1L, state.lastUpdateTime);
        assertEquals(0.0, state.getRemainingDistance(), 0.0);
        assertSame(ForkIconTypeEnum.EIGHT_DIRECTIONS, state.forkIconType);
        assertNull(state.getManeuverType());

        // An item added through getGuideItems comes back from it while the items field stays
        // empty, so the two lists are separate objects and filling one leaves the other alone.
        GuideItem item = new GuideItem();
        state.getGuideItems().add(item);
        assertSame(item, state.getGuideItems().get(0));
        assertTrue(state.items.isEmpty());
        assertNotSame(state.items, state.getGuideItems());
    }
}
