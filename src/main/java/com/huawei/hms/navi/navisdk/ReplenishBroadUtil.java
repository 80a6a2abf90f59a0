/*
 * Re-queues copies of the last E1 and E2 voice broadcasts when the vehicle is slow or held up
 * before a maneuver, so the prompt is heard again. addReplenishBroadInfo is the single entry
 * point: it tries a continuous-fork E1 replay, then an ordinary E1 replay, and then always runs
 * the E2 check. Each replay copies the stored broadcast and restarts it at the current passed
 * distance, using the distance that still remains. It gets a new id, is offered to the shared
 * broadQueue, and clears the replay flag on the stored broadcast. The E2 path keeps static
 * wait-time and move-count state between calls, under the class lock, which resetTag clears.
 */
package com.huawei.hms.navi.navisdk;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hms.navi.navibase.enums.GuideType;
import com.huawei.hms.navi.navibase.enums.SupportedUnit;
import com.huawei.hms.navi.navibase.model.MapNaviLink;
import com.huawei.hms.navi.navibase.model.MapNaviPath;
import com.huawei.hms.navi.navibase.model.MapNaviStep;
import com.huawei.hms.navi.navibase.model.NaviBroadInfo;
import com.huawei.hms.navi.navibase.model.NaviInfo;
import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.data.enums.Language;
import com.huawei.navi.navibase.model.tts.EventPhrase;
import com.huawei.navi.navibase.model.util.Amount;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public final class ReplenishBroadUtil {
    // Accumulated time spent waiting at a traffic light
    private static long waitTrafficLightTime = 0;

    // A counter that accumulates totals as motion increments before reaching traffic lights
    private static int moveBeforeLightCount = 0;

    // The last time the waiting time was collected
    private static long lastWaitRecordTime = 0;

    /**
     * Returns the first non-empty replacement that one of the event phrase's distance amounts
     * finds in the given text. If the phrase is null, it is taken from NaviInfoProvider.
     */
    @Nullable
    private static String findDistanceReplaceStr(@Nullable EventPhrase eventPhrase, String string) {
        if (eventPhrase == null) {
            eventPhrase = NaviInfoProvider.getEventPhrase();
        }
        List<Amount> distancePhrases = eventPhrase.getDistancePhrases();
        // Only a list of exactly four distance phrases is searched; any other size, or a null
        // list, yields null.
        if (distancePhrases != null && distancePhrases.size() == 4) {
            for (Amount amount : distancePhrases) {
                String replaceImpl = amount.getReplaceStr(string);
                if (replaceImpl != null && replaceImpl.length() > 0) {
                    return replaceImpl;
                }
            }
        }

        return null;
    }

    /**
     * Shares the class lock with addNewE2BroadInfo, so the three counters are never cleared in the
     * middle of an E2 evaluation.
     */
    public static synchronized void resetTag() {
        // Reset supplement tags
        NaviLog.i("ReplenishBroadUtil", "clear tag for next E2 broad");
        waitTrafficLightTime = 0;
        moveBeforeLightCount = 0;
        lastWaitRecordTime = 0;
    }

    // Interface that unifies additions to E0, E1, and E2 broadcast information
    public static void addReplenishBroadInfo(NaviInfo naviInfo, MapNaviPath curPath, int curStepIndex) {
        // Add continuous fork broadcast information
        if (NaviConfig.isE1ReplenishEnabled() && NaviContext.getInstance().broadState.lastE1Broad != null &&
                NaviContext.getInstance().broadState.lastE1Broad.getType() == GuideType.CONTINUOUS_FORK.getType()
                && NaviContext.getInstance().broadState.lastE1Broad.getTtsType() == 1
                && NaviContext.getInstance().broadState.lastE1Broad.needReplay()) {
            long playTime = NaviContext.getInstance().broadState.playTime;
            boolean pauseTag = NaviContext.getInstance().broadState.pauseTag;
            long playTimeGap = SystemClock.elapsedRealtime() - playTime;
            NaviLog.i("ReplenishBroadUtil", "NaviString in addContinuousForkBroadInfo playTimeDiff = " + playTimeGap);

            // The fork replay needs playback not paused, a recorded play time, at least 3000 ms
            // since that play, and a speed below 60.
            if (!pauseTag && playTime != 0 && playTimeGap >= 3000
                    && naviInfo.getCurrentRealSpeed() < 60) {
                // Remaining distance to the event is start plus event distance minus the distance
                // passed. For example, 1200 + 500 - 1500 gives 200, and a result of zero or less
                // skips the replay.
                double remainDisValue = NaviContext.getInstance().broadState.lastE1Broad.getMyDist2Start() +
                        NaviContext.getInstance().broadState.lastE1Broad.getMyDist2Event() - naviInfo.getPassedDist();
                if (Double.compare(remainDisValue, 0.0) > 0) {
                    String myTemplateTextc = NaviContext.getInstance().broadState.lastE1Broad.getMyTemplateText();
                    if (TextUtils.isEmpty(myTemplateTextc)) {
                        NaviLog.e("ReplenishBroadUtil", "myTemplateText in addContinuousForkE0BroadInfo is empty");
                    } else {
                        // Works on a copy so the stored E1 keeps its original distances and text,
                        // while the copy speaks the template text.
                        NaviBroadInfo tempE0E1BroadInfo =
                                new NaviBroadInfo(NaviContext.getInstance().broadState.lastE1Broad);
                        tempE0E1BroadInfo.setBroadString(myTemplateTextc);
                        tempE0E1BroadInfo.setMyDist2Start((float) naviInfo.getPassedDist());
                        tempE0E1BroadInfo.setMyDist2Event((int) remainDisValue);
                        tempE0E1BroadInfo.setNeedE1Replay(false);
                        tempE0E1BroadInfo.setId(IdGenerator.nextId());

                        PriorityBlockingQueue<NaviBroadInfo> queue = NaviContext.getInstance().broadQueue;
                        // With no queue nothing is offered, and the stored flag stays set, so a
                        // later call can try again.
                        if (queue != null) {
                            queue.offer(tempE0E1BroadInfo);
                            // Clearing the flag on the stored broadcast makes the first branch
                            // fail on later calls, so the fork prompt is queued once.
                            NaviContext.getInstance().broadState.lastE1Broad.setNeedE1Replay(false);
                            NaviLog.i("ReplenishBroadUtil", "NaviString add continuous fork broad: "
                                    + tempE0E1BroadInfo.toProductString());
                        }
                    }
                }
            }
        }

        // Add the E1 broadcast information of the ordinary period
        if (NaviConfig.isE1ReplenishEnabled() && NaviContext.getInstance().broadState.lastE1Broad != null
                && NaviContext.getInstance().broadState.lastE1Broad.getType() != GuideType.CONTINUOUS_FORK.getType()
                && NaviContext.getInstance().broadState.lastE1Broad.getTtsType() == 1
                && NaviContext.getInstance().broadState.lastE1Broad.needReplay()) {
            if (curPath == null) {
                NaviLog.e("ReplenishBroadUtil", "curPath in addNewE1BroadInfo is null");
            } else {
                List<MapNaviStep> allSteps = curPath.getAllSteps();
                // If the current step index cannot be resolved, the ordinary E1 replay is skipped
                // without touching the broadcast state.
                MapNaviStep mapNaviStep = ErrorParser.getItemSafely(allSteps, curStepIndex);
                if (mapNaviStep != null) {
                    if (ErrorParser.isExcludedStep(mapNaviStep)) {
                        NaviContext.getInstance().broadState.reset();
                    } else {
                        long playTime = NaviContext.getInstance().broadState.playTime;
                        boolean pauseTag = NaviContext.getInstance().broadState.pauseTag;
                        long playTimeDiff = SystemClock.elapsedRealtime() - playTime;
                        NaviLog.i("ReplenishBroadUtil", "NaviString playTimeDiff = " + playTimeDiff);
                        // This threshold is strict (more than 3000 ms), unlike the at-least-3000
                        // ms check in the fork branch.
                        if (!pauseTag && playTime != 0 && playTimeDiff > 3000) {
                            List<MapNaviLink> naviLinks = mapNaviStep.getLinks();
                            boolean isHighWayLink = false;
                            // curIndex indexes the whole path's link list and is compared below
                            // against the link indices of the step's first and last links.
                            int curIndex = naviInfo.getCurLink();
                            if (!CollectionUtil.isEmpty(naviLinks)) {
                                List<MapNaviLink> allLinks = curPath.getAllLinks();
                                MapNaviLink curLink = ErrorParser.getItemSafely(allLinks, curIndex);

                                if (curLink != null) {
                                    MapNaviLink startLink = ErrorParser.getItemSafely(naviLinks, 0);
                                    MapNaviLink endLink = ErrorParser.getItemSafely(naviLinks, naviLinks.size() - 1);
                                    // The highway flag is read only when the current link lies
                                    // inside the step's link index range, for example 12 within
                                    // 10..15; otherwise it stays false.
                                    if (startLink != null && endLink != null
                                            && curIndex >= startLink.getLinkIndex()
                                            && curIndex <= endLink.getLinkIndex()) {
                                        isHighWayLink = curLink.isHighWay();
                                    }
                                }
                            }
                            // A replay needs either a highway link or a traffic light between here
                            // and the end of the step. Without either, the broadcast state is
                            // reset in the else branch.
                            if (isHighWayLink
                                    || hasTrafficLightsAhead(mapNaviStep.getLinks(), naviInfo.getCurLink(), curPath)) {
                                // 判断速度，如果是高速的话，则去掉绿灯判定
                                if (isHighWayLink || naviInfo.getCurrentRealSpeed() < 40) {
                                    double remainDistValue =
                                            NaviContext.getInstance().broadState.lastE1Broad.getMyDist2Start()
                                            + NaviContext.getInstance().broadState.lastE1Broad.getMyDist2Event()
                                            - naviInfo.getPassedDist();
                                    if (Double.compare(remainDistValue, 0.0) > 0) {
                                        NaviBroadInfo tempE1BroadInfo =
                                                new NaviBroadInfo(NaviContext.getInstance().broadState.lastE1Broad);
                                        tempE1BroadInfo.setMyDist2Start((float) naviInfo.getPassedDist());
                                        tempE1BroadInfo.setMyDist2Event((int) remainDistValue);
                                        tempE1BroadInfo.setNeedE1Replay(false);
                                        tempE1BroadInfo.setId(IdGenerator.nextId());

                                        // Ferry boarding prompts have their first number rewritten
                                        // to the rounded remaining distance; other steps reuse the
                                        // stored broadcast string unchanged.
                                        boolean isAssisTypeFerryOn = (mapNaviStep.getAssiType()
                                                == AssistType.DRIVE_ASSIST_FERRY_ON.getAssiType());
                                        if (isAssisTypeFerryOn) {
                                            int roundNum;
                                            // For non-metric units, metres become feet. At 1000 ft
                                            // or more the value is capped at 1000, from 100 ft it
                                            // is floored to hundreds, and below that it is rounded
                                            // up to tens. For example, 150 m becomes 492.12 ft,
                                            // which gives 400, and 20 m becomes 65.6 ft, which
                                            // gives 70.
                                            if (NaviConfig.getCommonUnit() != SupportedUnit.METRIC.getCode()) {
                                                remainDistValue = remainDistValue * 3.2808;
                                                if (remainDistValue >= 1000) {
                                                    roundNum = 1000;
                                                } else if (remainDistValue >= 100) {
                                                    roundNum = (int) Math.floor((remainDistValue * 1.0) / 100) * 100;
                                                } else {
                                                    roundNum = (int) Math.ceil((remainDistValue * 1.0) / 10) * 10;
                                                }
                                            } else {
                                                // Metric distances round up to the next ten, so 47 m
                                                // gives 50.
                                                roundNum = (int) Math.ceil((remainDistValue * 1.0) / 10) * 10;
                                            }

                                            String replaceStr = String.valueOf(roundNum);
                                            // Only the first run of digits in the stored broadcast
                                            // string is replaced.
                                            String replacedString = NaviContext.getInstance().broadState.lastE1Broad
                                                    .getBroadString().replaceFirst("[0-9]+", replaceStr);
                                            tempE1BroadInfo.setBroadString(replacedString);
                                        } else {
                                            String broadString =
                                                    NaviContext.getInstance().broadState.lastE1Broad.getBroadString();
                                            tempE1BroadInfo.setBroadString(broadString);
                                        }

                                        PriorityBlockingQueue<NaviBroadInfo> queue =
                                                NaviContext.getInstance().broadQueue;
                                        // As in the fork branch, the stored flag is cleared only
                                        // after a successful offer.
                                        if (queue != null) {
                                            queue.offer(tempE1BroadInfo);
                                            NaviLog.i("ReplenishBroadUtil", "NaviString add new E1: "
                                                    + tempE1BroadInfo.toProductString());
                                            NaviContext.getInstance().broadState.lastE1Broad.setNeedE1Replay(false);
                                        }
                                    }
                                }
                            } else {
                                NaviContext.getInstance().broadState.reset();
                            }
                        }
                    }
                }
            }
        }

        // Runs on every call, whether or not either E1 replay happened.
        addNewE2BroadInfo(naviInfo, curPath, curStepIndex);
    }

    /**
     * Scans the full path's links from curLinkIndex through the step's last link index, inclusive,
     * and returns true at the first link with traffic lights. If curLinkIndex is past the end
     * index, or a link index cannot be resolved, the result is false.
     */
    private static boolean hasTrafficLightsAhead(List<MapNaviLink> naviLinks, int curLinkIndex, MapNaviPath curPath) {
        // Whether there are traffic lights on the road ahead
        if (CollectionUtil.isEmpty(naviLinks)) {
            return false;
        }
        MapNaviLink endNaviLink = ErrorParser.getItemSafely(naviLinks, naviLinks.size() - 1);
        if (endNaviLink == null) {
            return false;
        }

        List<MapNaviLink> allNaviLinks = curPath.getAllLinks();
        if (allNaviLinks == null || allNaviLinks.isEmpty()) {
            return false;
        }

        // Judge whether there are traffic lights on the road from the current road to the end of the current maneuver
        for (int i = curLinkIndex; i <= endNaviLink.getLinkIndex(); i++) {
            // An index that resolves to no link ends the scan with false rather than skipping that
            // link.
            MapNaviLink mapNaviLink = ErrorParser.getItemSafely(allNaviLinks, i);
            if (mapNaviLink == null) {
                return false;
            }
            if (mapNaviLink.getTrafficLights()) {
                return true;
            }
        }

        return false;
    }

    // Replenish broadcast at the point of hold for a period due to traffic jam when driving to an intersection
    private static synchronized void addNewE2BroadInfo(NaviInfo naviInfo, MapNaviPath curPath, int curStepId) {
        // The early returns above the distance check leave needE2Replay untouched. From the
        // distance check on, each failure path clears it, so later calls stop at the needE2Replay
        // test.
        if (NaviConfig.isReplenishDisabled()) {
            return;
        }

        if (!NaviConfig.isE2ReplenishEnabled()) {
            return;
        }
        NaviBroadInfo naviE2Broad = NaviContext.getInstance().broadState.lastE2Broad;
        if (naviE2Broad == null) {
            return;
        }

        if (naviE2Broad.getTtsType() != 2) {
            return;
        }

        if (!naviE2Broad.needE2Replay()) {
            return;
        }

        if (curPath == null) {
            NaviLog.e("ReplenishBroadUtil", "curPath in addNewE2BroadInfo is null");
            return;
        }

        List<MapNaviStep> allSteps = curPath.getAllSteps();
        MapNaviStep mapNaviStep = ErrorParser.getItemSafely(allSteps, curStepId);

        if (mapNaviStep == null) {
            NaviLog.e("ReplenishBroadUtil", "mapNaviStep in addNewE2BroadInfo is null");
            return;
        }
        // Does the broadcast point exceed the maneuvering range
        double distForE2 = naviE2Broad.getMyDist2Start() + naviE2Broad.getMyDist2Event() - naviInfo.getPassedDist();
        // Zero or less means the turn point has been passed, so the E2 is dropped.
        if (Double.compare(distForE2, 0.0) <= 0) {
            NaviLog.i("ReplenishBroadUtil", "passed current turn point,distForE2:" + naviE2Broad.getMyDist2Start()
                    + " + " + naviE2Broad.getMyDist2Event() + " pass:" + naviInfo.getPassedDist());
            naviE2Broad.setNeedE2Replay(false);
            return;
        }

        // Kept as the event distance of the new E2 broadcast; the distance spoken in the text
        // comes from the step's retain distance instead.
        double actuaiE2Dist = distForE2;

        // Get the distance to the first E1 broadcast found in the queue
        PriorityBlockingQueue<NaviBroadInfo> queue = NaviContext.getInstance().broadQueue;
        double distForE1 = -1;
        // This null check runs before the loop, so the loop never iterates a null queue.
        if (queue == null) {
            NaviLog.e("ReplenishBroadUtil", "broadQueue in addNewE2BroadInfo is null");
            naviE2Broad.setNeedE2Replay(false);
            return;
        }
        NaviBroadInfo naviE1Broad = null;
        // Takes the first E1 the iterator yields. A PriorityBlockingQueue iterator does not follow
        // priority order, so this is not necessarily the next E1 to play.
        Iterator<NaviBroadInfo> iterator = queue.iterator();
        while (iterator.hasNext()) {
            NaviBroadInfo naviBroadInfo = iterator.next();
            if (naviBroadInfo.getTtsType() == 1) {
                // The E1 distance is measured to its start point only, not to its event.
                distForE1 = naviBroadInfo.getMyDist2Start() - naviInfo.getPassedDist();
                naviE1Broad = naviBroadInfo;
                break;
            }
        }
        if (naviE1Broad == null) {
            NaviLog.e("ReplenishBroadUtil", "naviE1Broad in addNewE2BroadInfo is null");
            naviE2Broad.setNeedE2Replay(false);
            return;
        }

        // If the pending E1 has already started (its distance is zero or less), a replenished E2
        // would be out of place, so it is dropped.
        if (Double.compare(distForE1, 0.0) <= 0) {
            NaviLog.i("ReplenishBroadUtil", "beyond current E1 broad point");
            naviE2Broad.setNeedE2Replay(false);
            return;
        }

        // Determining the presence of traffic lights from the current step to the intersection
        if (!hasTrafficLightsAhead(mapNaviStep.getLinks(), naviInfo.getCurLink(), curPath)) {
            NaviLog.i("ReplenishBroadUtil", "no traffic lights in current step");
            naviE2Broad.setNeedE2Replay(false);
            return;
        }

        int curSpeed = naviInfo.getCurrentRealSpeed();
        // Determine if it needs to wait for traffic lights to change (current moving speed is <3)
        long currentSystemTime = SystemClock.elapsedRealtime();

        // A speed below 3 counts as waiting. Faster updates still refresh lastWaitRecordTime, so
        // the time spent moving is never added to the wait.
        if (curSpeed < 3) {
            // Start timing the wait on the first stop
            if (lastWaitRecordTime == 0) {
                // The 1000 ms seed applies only while lastWaitRecordTime is zero, either at start
                // or after resetTag. Once any call has recorded a time, a stop just adds the gap
                // since that call.
                lastWaitRecordTime = currentSystemTime;
                waitTrafficLightTime = 1000;
                NaviLog.i("ReplenishBroadUtil", "start record the time for waiting： " + waitTrafficLightTime);
                return;
            } else {
                // This part is to collect the time of waiting for red lights
                waitTrafficLightTime += (currentSystemTime - lastWaitRecordTime);
            }
        }

        // Record the time of this update
        lastWaitRecordTime = currentSystemTime;
        NaviLog.i("ReplenishBroadUtil", "waitTrafficLightTimesCount in addNewE2BroadInfo: " + waitTrafficLightTime);
        // At least 50000 ms of accumulated waiting is needed. For example, the 1000 ms seed plus
        // 49 one-second stopped updates reaches it.
        if (waitTrafficLightTime < 50000) {
            return;
        }

        // If there is movement after waiting, start counting
        if (curSpeed > 0) {
            // A speed of 1 or 2 counts both as waiting time and as a moving update.
            moveBeforeLightCount++;
        } else {
            // If the vehicle stands still, the counter starts again
            moveBeforeLightCount = 0;
        }
        NaviLog.i("ReplenishBroadUtil", "moveBeforeLightTimesCount in addNewE2BroadInfo: " + moveBeforeLightCount);

        // The broadcast is supplemented only after enough moving updates
        if (moveBeforeLightCount < 5) {
            // Five consecutive moving updates are required after the wait threshold; any update at
            // speed zero sets the count back to zero.
            return;
        }
        // After both conditions are met, the broadcast is supplemented

        String myTemplateText = naviE2Broad.getMyTemplateText();
        if (TextUtils.isEmpty(myTemplateText)) {
            NaviLog.e("ReplenishBroadUtil", "myTemplateText in addNewE2BroadInfo is empty");
            naviE2Broad.setNeedE2Replay(false);
            return;
        }
        // Steps that pass a side road on the left or right keep the template text as it is; every
        // other step gets its distance phrase replaced.
        boolean isNeedPerformNormalRepalce = ((mapNaviStep.getAssiType() == AssistType.PASS_LEFT_SIDE_ROAD.getAssiType())
                || (mapNaviStep.getAssiType() == AssistType.PASS_RIGHT_SIDE_ROAD.getAssiType()));
        if (!isNeedPerformNormalRepalce) {
            NaviLog.i("ReplenishBroadUtil", "start normal text replace in addNewE2BroadInfo");

            EventPhrase eventPhrase = NaviInfoProvider.getEventPhrase();

            // The spoken distance comes from the step's remaining distance, formatted with the
            // current event phrase.
            String strDistance = String.valueOf(naviInfo.getCurStepRetainDistance());
            String actuaiE2Dist1 = ErrorParser.formatDistance(strDistance, eventPhrase);
            if (TextUtils.isEmpty(actuaiE2Dist1)) {
                NaviLog.e("ReplenishBroadUtil", "actuaiE2Dist in addNewE2BroadInfo is empty");
                naviE2Broad.setNeedE2Replay(false);
                return;
            }

            // Finds which distance phrase occurs in the template so it can be swapped for the
            // current value.
            String replaceStr = findDistanceReplaceStr(eventPhrase, myTemplateText);
            if (TextUtils.isEmpty(replaceStr)) {
                NaviLog.e("ReplenishBroadUtil", "replaceStr in addNewE2BroadInfo is empty");
                naviE2Broad.setNeedE2Replay(false);
                return;
            }

            // replaceFirst treats replaceStr as a regular expression and the formatted distance as
            // a replacement pattern.
            myTemplateText = myTemplateText.replaceFirst(replaceStr, actuaiE2Dist1);
        }

        // The copy starts at the current passed distance and reaches the event after the remaining
        // distance kept in actuaiE2Dist.
        NaviBroadInfo newAddE2Broad = new NaviBroadInfo(naviE2Broad);
        newAddE2Broad.setBroadString(myTemplateText);
        newAddE2Broad.setMyDist2Start((float) naviInfo.getPassedDist());
        newAddE2Broad.setMyDist2Event((int) actuaiE2Dist);
        newAddE2Broad.setNeedE2Replay(false);
        newAddE2Broad.setId(IdGenerator.nextId());

        NaviLog.i("ReplenishBroadUtil", "create new E2: " + newAddE2Broad.toProductString());


        // Skip the new E2 when it would run into the next E1 broadcast
        double speedMPerSecond = curSpeed * 0.2777778F;
        // The speed is in km/h and converted to m/s; one second of travel is taken off the gap to
        // the E1.
        double distForNewAddE2 = distForE1 - speedMPerSecond;
        // There is a conflict if the gap left is no more than half the word count times the metres
        // per second. At 36 km/h (10 m/s) with 20 words, the limit is 100 m, so an E1 105 m ahead
        // leaves 95 m and the new E2 is skipped.
        boolean conflictBehindNaviString = distForNewAddE2
                <= Language.getWordCount(newAddE2Broad.getBroadString()) / 2.0 * speedMPerSecond;
        if (conflictBehindNaviString) {
            NaviLog.i("ReplenishBroadUtil", "conflictBehindNaviString=" + newAddE2Broad.getTtsType()
                    + ";" + newAddE2Broad.getTtsType()
                    + ";" + speedMPerSecond
                    + ";" + distForNewAddE2
                    + ";" + newAddE2Broad.getBroadString().length());
            naviE2Broad.setNeedE2Replay(false);
            return;
        }

        // The stored E2 flag is cleared whether or not the copy was queued, so each stored E2 is
        // replenished at most once.
        queue.offer(newAddE2Broad);
        naviE2Broad.setNeedE2Replay(false);
        NaviLog.i("ReplenishBroadUtil", "NaviString add new E2 to broadQueue: " + newAddE2Broad.toProductString());
    }
}
