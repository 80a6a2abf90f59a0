package com.huawei.maps.businessbase.cloudspace.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Dropbox-API-Arg header value: the JSON argument must stay ASCII, so everything outside
 * printable ASCII is written as a JSON unicode escape, which Dropbox decodes back to the path.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSpaceUtilsTest {

    @Test
    public void headerValueEscapesNonAsciiAndKeepsAscii() {
        String ascii = "{\"path\":\"/petalmaps-routehistory/a b.zip\",\"mode\":\"overwrite\"}";
        assertEquals(ascii, CloudSpaceUtils.encodeHeaderValue(ascii));

        // "é" is one UTF-16 unit; the emoji beyond the BMP becomes its surrogate pair; DEL is escaped too.
        String path = "{\"path\":\"/caf\u00e9/\ud83d\ude00\u007f.zip\"}";
        assertEquals("{\"path\":\"/caf\\u00e9/\\ud83d\\ude00\\u007f.zip\"}", CloudSpaceUtils.encodeHeaderValue(path));
    }
}
