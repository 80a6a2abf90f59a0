package com.huawei.wisevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * WisePlayer over the engine-backed player on a host without the engine library: its own rules
 * still hold and every engine call is refused or answered empty instead of reaching JNI.
 */
@RunWith(RobolectricTestRunner.class)
public class WisePlayerTest {
    @Test
    public void withoutTheEngineSourcesAreRefusedAndQueriesAnswerEmpty() throws IOException {
        WisePlayer.appContext = RuntimeEnvironment.getApplication();
        WisePlayer player = new WisePlayer();

        try {
            player.setDataSource(" ");
            fail("an empty path is refused before the engine");
        } catch (IllegalArgumentException expected) {
            assertEquals("path is empty", expected.getMessage());
        }
        try {
            player.setDataSource("http://127.0.0.1/video.mp4");
            fail("no engine, no source");
        } catch (IllegalStateException expected) {
            assertEquals("library has not been loaded", expected.getMessage());
        }

        player.prepare();
        player.start();
        assertEquals(0, player.getDuration());
        assertEquals(0, player.getCurrentPosition());
        assertTrue(!player.isPlaying());
        player.release();
    }
}
