/*
 * Checks that ShareUrlBuilder adds its own query parameters to a share address without dropping
 * the ones already there, and that it rejects an empty address.
 */
package com.huawei.lives.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareUrlBuilderTest {

    @Test
    public void shareLinkCarriesPageChannelAndPublisherNextToTheOriginalQuery() {
        // The channel holds a space and the publisher id holds an ampersand, so reading both back
        // intact shows they were encoded.
        String url = new ShareUrlBuilder("https://lives.example/pub?id=7")
            .setLifePageType("pubHome")
            .setAppShareType(null)
            .setChannel("wechat moments")
            .setPubId("p&1")
            .toUrlString();

        Uri uri = Uri.parse(url);
        assertEquals("7", uri.getQueryParameter("id"));
        assertEquals("pubHome", uri.getQueryParameter("fLifePageType"));
        // A null share type still adds the parameter, with an empty value.
        assertEquals("", uri.getQueryParameter("appShareType"));
        assertEquals("wechat moments", uri.getQueryParameter("channel"));
        assertEquals("p&1", uri.getQueryParameter("pubId"));
    }

    @Test
    public void emptyAddressIsRejected() {
        try {
            // Construction itself throws IllegalArgumentException; reaching fail means it did not.
            new ShareUrlBuilder("");
            fail("an empty url makes no share link");
        } catch (IllegalArgumentException expected) {
            // expected
        }
    }
}
