/*
 * Tests IntentUtils. parseIntent reads intent: links and limits them to a given package,
 * parseJsIntent turns a plain page link into a view intent, and hasActivity reports whether the
 * package manager resolves an intent. The last test registers a resolver in Robolectric's package
 * manager to switch its answer.
 */
package com.huawei.lives.router.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentUtilsTest {
    @Test
    public void intentUriIsLimitedToThePackageAndLosesItsComponent() {
        // The link names its own component and package. The result must carry the package given as
        // the argument, with no component or selector and with the browsable category added.
        Intent intent = IntentUtils.parseIntent("intent://details?id=com.huawei.lives#Intent;scheme=market;"
            + "component=com.evil/.Steal;package=com.other;end", "com.huawei.appmarket");
        assertEquals("com.huawei.appmarket", intent.getPackage());
        assertNull(intent.getComponent());
        assertNull(intent.getSelector());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse("market://details?id=com.huawei.lives"), intent.getData());
    }

    @Test
    public void emptyPackageKeepsTheOneTheLinkNamesAndBadLinksGiveNull() {
        // With an empty package argument, the link's own package is kept.
        Intent intent = IntentUtils.parseIntent("intent://x#Intent;scheme=hw;package=com.other;end", "");
        assertEquals("com.other", intent.getPackage());
        // An empty link is expected to give null.
        assertNull(IntentUtils.parseIntent("", "com.other"));
        // A launchFlags value that is not a number is expected to give null rather than throw.
        assertNull(IntentUtils.parseIntent("intent://x#Intent;launchFlags=notanumber;end", "com.other"));
    }

    @Test
    public void plainLinkFromAPageIsAView() {
        // The second argument is null here, and a plain https link still gives an ACTION_VIEW
        // intent with that link as data.
        Intent intent = IntentUtils.parseJsIntent("https://example.com/a", null);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/a"), intent.getData());
    }

    @Test
    public void hasActivityOnlyWhenSomethingResolves() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hwtest://open"));
        // Nothing is registered for the hwtest scheme, so nothing resolves. A null intent must
        // also give false rather than throw.
        assertFalse(IntentUtils.hasActivity(context, intent));
        assertFalse(IntentUtils.hasActivity(context, null));

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.test";
        info.activityInfo.name = "com.test.Open";
        // Registering a ResolveInfo for this exact intent is what flips the answer to true.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
        assertTrue(IntentUtils.hasActivity(context, intent));
    }
}
