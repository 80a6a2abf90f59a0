/*
 * Checks how the adapter turns a comma-separated list of phone numbers into the link text of an
 * express trace line, when one listed number does not occur in that text.
 */
package com.huawei.lives.ui.adapter;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone links of an express trace line.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressResultListAdapterTest {
    @Test
    public void phoneMissingFromTextDoesNotRepeatTheText() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // Built with null, and given the application context directly, since buildPhoneContent
        // reads it.
        ExpressResultListAdapter adapter = new ExpressResultListAdapter(null);
        adapter.context = ApplicationProvider.getApplicationContext();

        // Of "999" and "123", only "123" occurs in "call 123 now". The result must be the text
        // once, with nothing appended for the missing number.
        assertEquals("call 123 now", adapter.buildPhoneContent("999,123", "call 123 now").toString());
    }
}
