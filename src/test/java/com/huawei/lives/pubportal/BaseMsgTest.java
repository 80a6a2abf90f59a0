package com.huawei.lives.pubportal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A public-service message as Gson reads it: the default message's title and content make its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseMsgTest {
    @Test
    public void aDefaultMessageWithTitleAndContentIsValidAndPreviewsBoth() {
        BaseMsg msg = new Gson().fromJson("{\"defaultMsg\":{\"title\":{\"disMsg\":\"Parcel\"},"
            + "\"content\":{\"disMsg\":\"On its way\"}}}", BaseMsg.class);
        assertTrue(msg.isValid());
        assertEquals("Parcel:On its way", msg.getSnippet());
    }
}
