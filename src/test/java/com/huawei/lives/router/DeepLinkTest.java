/*
 * Tests DeepLink parsing in two ways. A full service link is read into its parts and written back
 * with toUriString, and a row of malformed links must each throw DeepLinkException. The rebuilt
 * string is parsed again with Uri so its parameters can be checked one by one.
 */
package com.huawei.lives.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.huawei.lives.router.exception.DeepLinkException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The micro-service deep link that UiStarter's outer-service processor reads from the intent: its
 * channel and jump parameters are parsed and written back; links without scheme or channel are
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void aServiceLinkIsParsedAndBuiltBackWithOnlyItsSetParameters() throws DeepLinkException {
        // The webUrl value is percent-encoded in the link. getWebUrl must return it decoded.
        Uri uri = Uri.parse("hwlife-outerservice://2?version=1&jumpType=3"
            + "&webUrl=https%3A%2F%2Fexample.invalid%2Fa%3Fb%3D1&packageName=com.example.app");
        DeepLink link = new DeepLink(uri);

        assertEquals("hwlife-outerservice", link.getScheme());
        // Authority "2" maps to Channel.INNER, and writing back must give "2" again.
        assertEquals(DeepLink.Channel.INNER, link.getAuthority());
        assertEquals("3", link.getJumpType());
        assertEquals("https://example.invalid/a?b=1", link.getWebUrl());
        assertEquals("com.example.app", link.getPackageName());
        // Parameters absent from the link read as null and must also be left out of the rebuilt
        // string.
        assertNull(link.getQuickAppLink());

        Uri rebuilt = Uri.parse(link.toUriString());
        assertEquals("2", rebuilt.getAuthority());
        assertEquals("https://example.invalid/a?b=1", rebuilt.getQueryParameter("webUrl"));
        assertNull(rebuilt.getQueryParameter("quickAppLink"));
        // A DeepLink made from the default schema name and an empty second argument is expected to
        // render as an empty string.
        assertEquals("", new DeepLink(DeepLink.Schema.DEFAULT_SCHEMA_NAME, "").toUriString());
    }

    @Test
    public void linksWithoutSchemeOrChannelAreRefused() {
        // The cases are an empty string, a link with no scheme, an opaque link whose authority Uri
        // reports as null, and a hierarchical link with an empty authority.
        for (String bad : new String[] {"", "//2?version=1", "hwlife-outerservice:opaque", "hwlife-outerservice:///x"}) {
            try {
                new DeepLink(Uri.parse(bad));
                fail("accepted " + bad);
            } catch (DeepLinkException expected) {
                // refused
            }
        }
        try {
            // The cast picks the Uri constructor. A null link must be refused with
            // DeepLinkException, not a NullPointerException.
            new DeepLink((Uri) null);
            fail("accepted null");
        } catch (DeepLinkException expected) {
            // refused
        }
    }
}
