/*
 * Registers a listener on NaviLog's adaptor, sets up logging at level 4, logs at several levels,
 * and checks the exact lines the listener received. Each line holds the level, a tag made of the
 * init tag and the call's tag joined by an underscore, and the message.
 */
package com.huawei.navi.navibase.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.hms.navi.navisdk.LogListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NaviLogTest {
    private final List<String> lines = new ArrayList<>();

    private final LogListener listener = new LogListener() {
        @Override
        public void onInit(Context context, String tag) {
            lines.add("init " + tag);
        }

        @Override
        public void onLog(int level, String tag, String msg, Throwable throwable) {
            // A trailing " !" marks lines that came with a throwable.
            lines.add(level + " " + tag + " " + msg + (throwable == null ? "" : " !"));
        }
    };

    @After
    public void tearDown() {
        // Removes the listener so it does not stay on the adaptor after this test.
        NaviLog.getLogAdaptor().listeners.remove(listener);
    }

    @Test
    public void linesAtOrAboveTheLevelReachListenersMaskedWhenAsked() {
        NaviLog.getLogAdaptor().listeners.add(listener);
        // Level 4 lets info and above through, so the debug line is dropped; the test expects i as
        // 4, w as 5 and e as 6.
        NaviLog.init(null, 4, "Navi");
        assertFalse(NaviLog.isDebugEnable());
        assertTrue(NaviLog.isInfoEnable());

        NaviLog.d("Route", "hidden");
        NaviLog.i("Route", "plan");
        NaviLog.w("Route", "slow", new RuntimeException());
        // With masking on, every second character in each hyphen-separated part becomes "*", so
        // "ab-cd12" reads "a*-c*1*".
        NaviLog.e("Route", "ab-cd12", true);
        // A one-character message masks to a single "*", and the empty message on the next line
        // stays empty.
        NaviLog.e("Route", "x", new RuntimeException(), true);
        NaviLog.e("Route", "", null, true);
        // Passing false turns masking off, so "ab" is kept as it is.
        NaviLog.e("Route", "ab", false);

        assertEquals("init Navi", lines.get(0));
        assertEquals("4 Navi_Route plan", lines.get(1));
        assertEquals("5 Navi_Route slow !", lines.get(2));
        assertEquals("6 Navi_Route a*-c*1*", lines.get(3));
        assertEquals("6 Navi_Route * !", lines.get(4));
        assertEquals("6 Navi_Route ", lines.get(5));
        assertEquals("6 Navi_Route ab", lines.get(6));
        assertEquals(7, lines.size());
    }
}
