/*
 * Checks WXPayEntryActivity's handling of WeChat answers through what it logs and whether it
 * finishes. start launches the activity with an explicit intent through Robolectric's full setup,
 * and pay builds a PayResp with a given error code and prepay id. reported collects, from the
 * Robolectric log, each message that contains "pay result of ", cut to start at that phrase. The
 * tests check that the activity is exported, the code reported for each pay answer, that an
 * unanswered page stays open, and which answers close the page without a report.
 */
package com.huawei.lives.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat's pay entry: WeChat starts the activity with its answer, which the SDK hands to onResp. The
 * pay result goes to PayStatusReporter as 11 (paid), 13 (failed) or 19 (cancelled) for its prepay id.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    /**
     * Clearing the log before each test means reported() sees only lines from the current test.
     */
    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    private static WXPayEntryActivity start() {
        // setup() takes the activity through create, start and resume.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class.getName());
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    private static PayResp pay(int errCode, String prepayId) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        return resp;
    }

    private static List<String> reported() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The message is cut at the phrase, so any text logged before it does not affect the
            // comparison.
            if (item.msg != null && item.msg.contains("pay result of ")) {
                lines.add(item.msg.substring(item.msg.indexOf("pay result of ")));
            }
        }
        return lines;
    }

    @Test
    public void eachWeChatPayAnswerIsReportedForItsPrepayOrderAndClosesThePage() {
        // the manifest lets WeChat start the entry
        Intent byWeChat = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class.getName());
        // The intent resolves through the manifest; exported must be true for another app to start
        // the activity.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(byWeChat, 0)
            .activityInfo.exported);

        // Each pair is an answer's errCode and the code it must be reported with: 0 gives 11, -1
        // gives 13 and -2 gives 19.
        int[][] answers = {{0, 11}, {-1, 13}, {-2, 19}};
        for (int[] answer : answers) {
            // The log is cleared per answer, so each iteration checks exactly one reported line.
            ShadowLog.clear();
            WXPayEntryActivity page = start();
            // The prepay id carries the error code, so the expected line for -1 is "pay result of
            // wx-prepay--1: 13".
            page.onResp(pay(answer[0], "wx-prepay-" + answer[0]));
            assertEquals(List.of("pay result of wx-prepay-" + answer[0] + ": " + answer[1]), reported());
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void withoutWeChatNoAnswerArrivesAndNothingCountsAsPaid() {
        WXPayEntryActivity page = start();
        assertFalse(page.isFinishing());
        assertEquals(List.of(), reported());
    }

    @Test
    public void answersWithoutAPrepayIdOrOfAnotherKindAreNotReported() {
        WXPayEntryActivity page = start();
        // A pay answer with an empty prepay id still closes the page.
        page.onResp(pay(0, ""));
        assertTrue(page.isFinishing());

        WXPayEntryActivity other = start();
        // An error code outside the three mapped ones also closes the page.
        other.onResp(pay(-5, "wx-prepay-unsupported"));
        assertTrue(other.isFinishing());

        WXPayEntryActivity login = start();
        // A response that is not a PayResp, with getType returning 1, still closes the page.
        login.onResp(new BaseResp() {
            @Override
            public int getType() {
                return 1;
            }
        });
        assertTrue(login.isFinishing());

        WXPayEntryActivity none = start();
        // A null answer leaves the page open.
        none.onResp(null);
        assertFalse(none.isFinishing());
        // None of these four answers produced a report line.
        assertEquals(List.of(), reported());
    }
}
