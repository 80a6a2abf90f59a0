/*
 * Builds the title bar from a themed application context and checks that its layout holds the
 * follow button view.
 */
package com.huawei.lives.widget.component;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service-account title bar of a web page (hilives://3/6) builds from its layout. */
@RunWith(RobolectricTestRunner.class)
public class PubTitleBarTest {
    @Test
    public void theTitleBarHoldsItsFollowButton() {
        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        // Wrapping the context in the Material light theme lets theme attributes in the bar's
        // layout resolve; ContextUtils is set up first.
        PubTitleBar bar = new PubTitleBar(new ContextThemeWrapper(context, R.style.Theme_MaterialComponents_Light));
        // pub_btn must be found and must be a PubServiceButton.
        assertTrue(bar.findViewById(R.id.pub_btn) instanceof PubServiceButton);
    }
}
