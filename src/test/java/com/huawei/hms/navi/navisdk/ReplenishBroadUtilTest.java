package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.huawei.hms.navi.navibase.enums.GuideType;
import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStep;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.NaviInfo;
import com.huawei.hms.navi.navibase.model.locationstruct.NaviLatLng;
import com.huawei.navi.navibase.model.util.Amount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replenished broadcasts: an E2 repeated after a stop at the lights (its distance phrase brought up
 * to date from the event phrases), an E1 repeated while crawling towards the lights, and the rules
 * that let them through or drop them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplenishBroadUtilTest {
    private NaviContext context;

    @Before
    public void setUp() {
        NaviContext.destroy();
        context = NaviContext.getInstance();
        ReplenishBroadUtil.resetTag();
        NaviConfig.setUnits(SupportedUnit.METRIC.getCode());
        NaviConfig.setTurningSupplementary(false);
        NaviConfig.setStopStartSupplementary(false);
        // the distance phrases as the cloud's event phrases carry them, one per unit
        NaviInfoProvider.getEventPhrase().setDistancePhrases(Arrays.asList(amount("m", "${DISTANCE} meters"),
            amount("km", "${DISTANCE} kilometers"), amount("ft", "${DISTANCE} feet"),
            amount("mi", "${DISTANCE} miles")));
    }

    @After
    public void tearDown() {
        NaviInfoProvider.getEventPhrase().setDistancePhrases(null);
        NaviConfig.setUnits(SupportedUnit.METRIC.getCode());
        NaviConfig.setTurningSupplementary(false);
        NaviConfig.setStopStartSupplementary(false);
        ReplenishBroadUtil.resetTag();
        NaviContext.destroy();
    }

    private static Amount amount(String unit, String phrase) {
        Amount amount = new Amount();
        amount.setUnit(unit);
        amount.setPhrase(phrase);
        return amount;
    }

    /**
     * Links 0..4; the step holds links 1..3; link 3 has a traffic light when lights is true;
     * grade bit 0 (highway) on every link when highway is true.
     */
    private static MapNaviPath path(boolean lights, boolean highway, int turnType, int assiType) {
        List<MapNaviLink> links = new ArrayList<>();
        MapNaviStep step = new MapNaviStep();
        for (int i = 0; i < 5; i++) {
            MapNaviLink link = new MapNaviLink();
            link.setLinkIndex(i);
            link.setGrade(highway ? 1 : 0);
            if (lights && i == 3) {
                link.setTrafficLightCoord(new NaviLatLng(0.0, 0.0));
            }
            links.add(link);
            if (i >= 1 && i <= 3) {
                step.addLink(link);
            }
        }
        step.setTurnType(turnType);
        step.setAssiType(assiType);
        MapNaviPath path = new MapNaviPath();
        path.setAllLinks(links);
        path.setAllSteps(new ArrayList<>(Arrays.asList(new MapNaviStep(), step)));
        return path;
    }

    private static NaviInfo naviInfo(int passed, int speed, int stepRetain) {
        NaviInfo info = new NaviInfo();
        info.setPassedDist(passed);
        info.setCurrentRealSpeed(speed);
        info.setCurLink(1);
        info.setCurStepRetainDistance(stepRetain);
        return info;
    }

    /** An E2 (TTS type 2) said at 1000 m for an event 500 m further on. */
    private NaviBroadInfo lastE2(String template) {
        NaviBroadInfo e2 = new NaviBroadInfo();
        e2.setTtsType(2);
        e2.setMyTemplateText(template);
        e2.setMyDist2Start(1000f);
        e2.setMyDist2Event(500);
        context.broadState.lastE2Broad = e2;
        // the E1 of the same turn waits in the queue, to be said at 1400 m
        NaviBroadInfo e1 = new NaviBroadInfo();
        e1.setTtsType(1);
        e1.setMyDist2Start(1400f);
        context.broadQueue.offer(e1);
        return e2;
    }

    /** An E1 (TTS type 1) said at 1000 m for an event 500 m further on, played 3001 ms ago. */
    private NaviBroadInfo lastE1(int type, String text) {
        NaviBroadInfo e1 = new NaviBroadInfo();
        e1.setTtsType(1);
        e1.setType(type);
        e1.setBroadString(text);
        e1.setMyTemplateText(text);
        e1.setMyDist2Start(1000f);
        e1.setMyDist2Event(500);
        context.broadState.lastE1Broad = e1;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        context.broadState.playTime = SystemClock.elapsedRealtime() - 3001;
        return e1;
    }

    /** Updates once a second: stopped ones, then moving ones; answers the queue's new E2 or null. */
    private NaviBroadInfo waitThenMove(MapNaviPath path, int stopped, int moving, int speed, int stepRetain) {
        for (int i = 0; i < stopped + moving; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1200, i < stopped ? 0 : speed, stepRetain), path, 1);
        }
        for (NaviBroadInfo info : context.broadQueue) {
            if (info.getTtsType() == 2) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void e2IsSaidAgainWithTheDistanceLeftAfterAStopAtTheLights() {
        NaviConfig.setStopStartSupplementary(true);
        NaviBroadInfo e2 = lastE2("In 500 meters, turn left");
        // 50 stopped seconds make 50000 ms of waiting (the first counts 1000), then five moving updates
        NaviBroadInfo again = waitThenMove(path(true, false, 2, 0), 50, 5, 2, 300);

        assertEquals("In 300 meters, turn left", again.getBroadString());
        assertEquals(1200f, again.getMyDist2Start(), 0f);
        assertEquals(300, again.getMyDist2Event());
        assertFalse(again.needE2Replay());
        assertFalse(e2.needE2Replay());
    }

    @Test
    public void e2WaitsForFiftySecondsStoppedAndFiveMovingUpdates() {
        NaviConfig.setStopStartSupplementary(true);
        NaviBroadInfo e2 = lastE2("In 500 meters, turn left");
        MapNaviPath path = path(true, false, 2, 0);
        // 49 stopped seconds are 49000 ms: not yet
        assertNull(waitThenMove(path, 49, 5, 5, 300));
        assertTrue(e2.needE2Replay());
        // a stop in between starts the moving count again
        ReplenishBroadUtil.resetTag();
        assertNull(waitThenMove(path, 50, 4, 5, 300));
        assertNull(waitThenMove(path, 1, 4, 5, 300));
        assertEquals("In 300 meters, turn left", waitThenMove(path, 0, 1, 5, 300).getBroadString());
    }

    @Test
    public void e2DistanceIsSpokenInTheSettingsUnit() {
        NaviConfig.setStopStartSupplementary(true);
        NaviConfig.setUnits(SupportedUnit.IMPERIAL.getCode());
        lastE2("In 500 meters, turn left");
        assertEquals("In 984 feet, turn left", waitThenMove(path(true, false, 2, 0), 50, 5, 2, 300).getBroadString());

        ReplenishBroadUtil.resetTag();
        NaviConfig.setUnits(SupportedUnit.METRIC.getCode());
        context.broadQueue.clear();
        lastE2("In 500 meters, turn left");
        assertEquals("In 2.5 kilometers, turn left",
            waitThenMove(path(true, false, 2, 0), 50, 5, 2, 2540).getBroadString());
    }

    @Test
    public void e2IsDroppedWithoutItsDistancePhrase() {
        NaviConfig.setStopStartSupplementary(true);
        // the template says its distance in no phrase the event phrases hold
        NaviBroadInfo e2 = lastE2("Turn left at the lights");
        assertNull(waitThenMove(path(true, false, 2, 0), 50, 5, 2, 300));
        assertFalse(e2.needE2Replay());

        // the cloud sent no full set of distance phrases
        ReplenishBroadUtil.resetTag();
        NaviInfoProvider.getEventPhrase().setDistancePhrases(Arrays.asList(amount("m", "${DISTANCE} meters")));
        e2 = lastE2("In 500 meters, turn left");
        assertNull(waitThenMove(path(true, false, 2, 0), 50, 5, 2, 300));
        assertFalse(e2.needE2Replay());
    }

    @Test
    public void e2KeepsItsTextOnASideRoadPass() {
        NaviConfig.setStopStartSupplementary(true);
        lastE2("In 500 meters, keep on the side road");
        NaviBroadInfo again = waitThenMove(path(true, false, 2, AssistType.PASS_LEFT_SIDE_ROAD.getAssiType()),
            50, 5, 2, 300);
        assertEquals("In 500 meters, keep on the side road", again.getBroadString());
    }

    @Test
    public void e2IsDroppedWithoutLightsOrWhenItWouldRunIntoTheE1() {
        NaviConfig.setStopStartSupplementary(true);
        NaviBroadInfo e2 = lastE2("In 500 meters, turn left");
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1200, 0, 300), path(false, false, 2, 0), 1);
        assertFalse(e2.needE2Replay());

        // at 150 km/h (41.7 m/s) the E1 200 m ahead leaves 158 m, and 5 words take 2.5 s = 104 m: fits
        context.broadQueue.clear();
        e2 = lastE2("In 500 meters, turn left");
        assertEquals("In 300 meters, turn left", waitThenMove(path(true, false, 2, 0), 50, 5, 150, 300).getBroadString());

        // a 9-word text takes 4.5 s = 188 m: it would still be spoken when the E1 begins
        ReplenishBroadUtil.resetTag();
        context.broadQueue.clear();
        e2 = lastE2("In 500 meters, turn left and then turn right");
        assertNull(waitThenMove(path(true, false, 2, 0), 50, 5, 150, 300));
        assertFalse(e2.needE2Replay());
    }

    @Test
    public void chineseE2CountsEachCharacterAsAWord() {
        NaviConfig.setStopStartSupplementary(true);
        NaviInfoProvider.getEventPhrase().setDistancePhrases(Arrays.asList(amount("m", "${DISTANCE}米"),
            amount("km", "${DISTANCE}公里"), amount("ft", "${DISTANCE}英尺"), amount("mi", "${DISTANCE}英里")));
        // 前 方 300 米 左 转: 6 words, 3 s at 41.7 m/s = 125 m, within the 158 m before the E1
        lastE2("前方500米左转");
        assertEquals("前方300米左转", waitThenMove(path(true, false, 2, 0), 50, 5, 150, 300).getBroadString());

        // 10 words take 5 s = 208 m: dropped
        ReplenishBroadUtil.resetTag();
        context.broadQueue.clear();
        NaviBroadInfo e2 = lastE2("前方500米左转然后右转");
        assertNull(waitThenMove(path(true, false, 2, 0), 50, 5, 150, 300));
        assertFalse(e2.needE2Replay());
    }

    @Test
    public void e2IsDroppedPastTheTurnAndWaitsWhileSwitchedOff() {
        NaviBroadInfo e2 = lastE2("In 500 meters, turn left");
        // switched off: nothing happens, the E2 stays pending
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1600, 0, 0), path(true, false, 2, 0), 1);
        assertTrue(e2.needE2Replay());

        NaviConfig.setStopStartSupplementary(true);
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1600, 0, 0), path(true, false, 2, 0), 1);
        assertFalse(e2.needE2Replay());
    }

    @Test
    public void e1IsSaidAgainWhileCrawlingTowardsTheLights() {
        NaviConfig.setTurningSupplementary(true);
        NaviBroadInfo e1 = lastE1(GuideType.CONTINUOUS_FORK.getType() + 1, "In 500 meters, turn left");
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 30, 234), path(true, false, 2, 0), 1);

        NaviBroadInfo again = context.broadQueue.peek();
        assertEquals("In 500 meters, turn left", again.getBroadString());
        assertEquals(1266f, again.getMyDist2Start(), 0f);
        assertEquals(234, again.getMyDist2Event());
        assertFalse(again.needReplay());
        assertFalse(e1.needReplay());
    }

    @Test
    public void e1ReplayRules() {
        NaviConfig.setTurningSupplementary(true);
        // 40 km/h on a normal road with lights: too fast
        NaviBroadInfo e1 = lastE1(2, "In 500 meters, turn left");
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 40, 234), path(true, false, 2, 0), 1);
        assertTrue(context.broadQueue.isEmpty());
        // on a highway speed does not matter
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 90, 234), path(false, true, 2, 0), 1);
        assertEquals(1, context.broadQueue.size());
        assertFalse(e1.needReplay());

        // exactly 3000 ms after it was played is not yet later than 3000 ms
        context.broadQueue.clear();
        lastE1(2, "In 500 meters, turn left");
        context.broadState.playTime = SystemClock.elapsedRealtime() - 3000;
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 30, 234), path(true, false, 2, 0), 1);
        assertTrue(context.broadQueue.isEmpty());
        // while playback is paused nothing is replayed
        context.broadState.playTime = SystemClock.elapsedRealtime() - 5000;
        context.broadState.pauseTag = true;
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 30, 234), path(true, false, 2, 0), 1);
        assertTrue(context.broadQueue.isEmpty());

        // no lights and no highway: the broadcast state is dropped
        context.broadState.pauseTag = false;
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 30, 234), path(false, false, 2, 0), 1);
        assertNull(context.broadState.lastE1Broad);

        // a U-turn step drops it too
        lastE1(2, "Make a U-turn in 500 meters");
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 30, 234), path(true, false, MapNaviStep.UTURN_LEFT, 0), 1);
        assertNull(context.broadState.lastE1Broad);
        assertTrue(context.broadQueue.isEmpty());
    }

    @Test
    public void e1OnAFerryStepSaysTheRoundedDistanceLeft() {
        NaviConfig.setTurningSupplementary(true);
        int ferry = AssistType.DRIVE_ASSIST_FERRY_ON.getAssiType();
        lastE1(2, "Board the ferry in 500 meters");
        // 234 m left: up to the next 10 m
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 30, 234), path(true, false, 2, ferry), 1);
        assertEquals("Board the ferry in 240 meters", context.broadQueue.poll().getBroadString());

        // imperial: 234 m = 767.7 ft, down to the hundred; 20 m = 65.6 ft, up to the next ten; 1000 ft at most
        NaviConfig.setUnits(SupportedUnit.IMPERIAL.getCode());
        int[][] passedAndFeet = {{1266, 700}, {1480, 70}, {1000, 1000}};
        for (int[] pair : passedAndFeet) {
            lastE1(2, "Board the ferry in 1640 feet");
            ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(pair[0], 30, 0), path(true, false, 2, ferry), 1);
            assertEquals("Board the ferry in " + pair[1] + " feet", context.broadQueue.poll().getBroadString());
        }
    }

    @Test
    public void continuousForkIsSaidAgainFromItsTemplateBelowSixtyKmH() {
        NaviConfig.setTurningSupplementary(true);
        NaviBroadInfo fork = lastE1(GuideType.CONTINUOUS_FORK.getType(), "Keep left, then keep right");
        fork.setBroadString("In 500 meters keep left, then keep right");
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 60, 234), null, 1);
        assertTrue(context.broadQueue.isEmpty());

        // exactly 3000 ms after it was played is enough here
        context.broadState.playTime = SystemClock.elapsedRealtime() - 3000;
        ReplenishBroadUtil.addReplenishBroadInfo(naviInfo(1266, 59, 234), null, 1);
        NaviBroadInfo again = context.broadQueue.poll();
        assertEquals("Keep left, then keep right", again.getBroadString());
        assertEquals(234, again.getMyDist2Event());
        assertFalse(fork.needReplay());
        assertSame(fork, context.broadState.lastE1Broad);
    }
}
