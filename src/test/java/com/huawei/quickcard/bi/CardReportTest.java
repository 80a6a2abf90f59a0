/*
 * Renders and binds a stored one-div card through QuickCardLayout, then reads the analytics events
 * back from Robolectric's captured log. setUp starts the platform, creates the analytics instance
 * under CardReportHelper.HA_TAG and stores the template under its URI before any render; tearDown
 * destroys the platform again. The test polls for the events and accepts them in either order.
 */
package com.huawei.quickcard.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.quickcard.QuickCardView;
import com.huawei.quickcard.cardmanager.CardRepository;
import com.huawei.quickcard.quickcard.engine.QuickCardPlatform;
import com.huawei.quickcard.quickcard.layout.QuickCardLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders and binds of quick cards are reported to the host's "QuickCard" analytics instance.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReportTest {
    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // initialize returns a boolean; asserting it stops the test here if the platform did not
        // start, before any render is tried.
        assertTrue(QuickCardPlatform.initialize(context));
        new HiAnalyticsInstance.Builder(context).create(CardReportHelper.HA_TAG);
        // The card is stored under the same URI that render is later given.
        CardRepository.getInstance().putCard("hwqc://test/report", "{\"template\": {\"type\": \"div\"}}");
    }

    @After
    public void tearDown() {
        QuickCardPlatform.destroy(ApplicationProvider.getApplicationContext());
    }

    /**
     * Polls up to 200 times with 10 ms sleeps, about two seconds in all. The list is rebuilt from
     * the whole log on each pass, so no message is counted twice. It returns whatever it found
     * even when fewer than count arrived, and leaves the size check to the caller.
     */
    private static List<String> events(int count) throws InterruptedException {
        List<String> events = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            events.clear();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiAnalyticsInstance")) {
                // Only messages that begin with the tag and a space are kept, which drops other
                // lines logged under the same log tag.
                if (item.msg.startsWith(CardReportHelper.HA_TAG + " ")) {
                    events.add(item.msg);
                }
            }
            if (events.size() >= count) {
                break;
            }
            Thread.sleep(10);
        }
        return events;
    }

    @Test
    public void renderAndBindAreReported() throws Exception {
        QuickCardLayout card = new QuickCardLayout(ApplicationProvider.getApplicationContext());
        assertEquals(QuickCardView.CODE_SUCCESS, card.render("hwqc://test/report"));
        assertEquals(QuickCardView.CODE_SUCCESS, card.bind(new java.util.HashMap<>()));

        List<String> events = events(2);
        assertEquals(events.toString(), 2, events.size());
        // Render is reported as QC04 and bind as QC05; whichever of the two events starts with the
        // QC04 prefix is taken as the render event.
        String render = events.get(0).startsWith("QuickCard type=0 event=QC04") ? events.get(0) : events.get(1);
        // Only the head of the render event is fixed: operation, card URI, result code 0 and
        // platform version; any fields after these are not checked.
        assertTrue(render, render.startsWith("QuickCard type=0 event=QC04 {operation=renderQuickCard, "
            + "cardUri=hwqc://test/report, resultCode=0, platformVersion=13.0.1.300"));
        assertTrue(events.toString(), events.get(0).contains("event=QC05 {operation=bindData")
            || events.get(1).contains("event=QC05 {operation=bindData"));
        card.destroy();
    }
}
