package com.huawei.maps.businessbase.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.petal.ride.PetalRideDelegate;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The maps H5 helpers: the confirmation shown before a third-party H5 page opens (over the top
 * activity the ride module tracks), and the WebView data folder that a second process keeps apart.
 */
@RunWith(RobolectricTestRunner.class)
public class H5CommonUtilTest {
    private Application app;

    private final List<Integer> confirmed = new ArrayList<>();

    private final DialogInterface.OnClickListener onConfirm = (dialog, which) -> confirmed.add(which);

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // as AppApplication does for the ride module: it tracks the activities from here on
        new PetalRideDelegate().initialize(app);
    }

    @Test
    public void theThirdPartyPageOpensOnlyOnceTheUserConfirmsOverTheTopActivity() {
        // no activity yet: nothing is asked and nothing opens
        H5CommonUtil.confirmH5Entrance(onConfirm);
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        H5CommonUtil.confirmH5Entrance(onConfirm);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(com.huawei.maps.businessbase.R.string.h_five_third_party_confirmation_message),
            String.valueOf(Shadows.shadowOf(dialog).getMessage()));
        assertTrue(confirmed.isEmpty());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.size());

        // cancelling opens nothing
        H5CommonUtil.confirmH5Entrance(onConfirm);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.size());

        // the activity gone, the helper asks nothing
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        H5CommonUtil.confirmH5Entrance(onConfirm);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aSecondProcessKeepsItsOwnWebViewDataAndTheMainProcessNone() throws Exception {
        Object before = webViewSuffix();
        ShadowApplication.setProcessName(app.getPackageName());
        H5CommonUtil.setWebViewDataSuffix();
        assertEquals(before, webViewSuffix());

        ShadowApplication.setProcessName(app.getPackageName() + ":remote");
        H5CommonUtil.setWebViewDataSuffix();
        assertEquals(app.getPackageName() + ":remote", webViewSuffix());

        // a name WebView refuses (a path) is logged, not thrown, and changes nothing
        ShadowApplication.setProcessName(app.getPackageName() + "/x");
        H5CommonUtil.setWebViewDataSuffix();
        assertEquals(app.getPackageName() + ":remote", webViewSuffix());
    }

    private static Object webViewSuffix() throws Exception {
        Method get = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getDataDirectorySuffix");
        get.setAccessible(true);
        return get.invoke(null);
    }
}
