/*
 * Checks the two halves of the no-result suggestion sentence that surround the query. With the
 * default English resources, getTruncatedText(true) gives the text before the query and
 * getTruncatedText(false) the text after it. hasTruncatedText reports that each half exists.
 */
package com.huawei.petal.ride.search.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The no-result suggestion row's sentence around the query: the parts before and after it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTranslateTextUtilTest {
    @Test
    public void sentenceIsCutAtTheQuery() {
        // The util is only called after CommonUtil has the application context.
        CommonUtil.init(ApplicationProvider.getApplicationContext());

        String front = SearchTranslateTextUtil.getTruncatedText(true);
        String back = SearchTranslateTextUtil.getTruncatedText(false);

        assertEquals("Search for \"", front);
        assertEquals("\"", back);
        assertTrue(SearchTranslateTextUtil.hasTruncatedText(true));
        assertTrue(SearchTranslateTextUtil.hasTruncatedText(false));
    }
}
