/*
 * Checks that one voice's localized display name maps back to its key through
 * LanguageCode.getLanguageKeyByName, and that this key gives the expected speaker id.
 */
package com.huawei.maps.businessbase.navigation;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A voice's display name leads to its key and so to its own speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageCodeTest {
    @Test
    public void huaxiaozhiNameGivesItsOwnSpeaker() {
        Context context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);

        // The name is read from the string resource, so the lookup gets the same text the current
        // locale gives that string.
        String key = LanguageCode.getLanguageKeyByName(context.getString(R.string.chinese_huaxiaozhi_language));
        assertEquals("huaxiaozhi", key);
        assertEquals("10", LanguageCode.getSpeakerId(key));
    }
}
