/*
 * Drives MapAlertDialog, built by one shared builder helper over a real activity: it presses
 * buttons, reports dark-mode changes or dismisses the dialog, then checks the wrapped AlertDialog
 * and the state the dialog records. After a button press, onDarkModeChanged keeps the same
 * AlertDialog. For a dialog nobody has touched, it shows a new AlertDialog in place of the old one
 * without reporting a dismissal. Main-looper work queued by clicks and dismissals is run through
 * ShadowLooper before each check.
 */
package com.huawei.maps.commonui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The maps alert dialog as the ride screens use it: shown only over a live activity, rebuilt for a
 * dark-mode change while untouched, left alone once a button was pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class MapAlertDialogTest {
    /**
     * A new activity from setUp that stays alive for the whole test.
     */
    private Activity activity;

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Context app = ApplicationProvider.getApplicationContext();
        CommonUtil.init(app);
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each listener records which button ran, so a test can tell the positive button from the
     * negative one.
     */
    private MapAlertDialog.Builder builder(Context context) {
        return new MapAlertDialog.Builder(context)
                .setTitle("Cancel the ride?")
                .setMessage("The driver is on the way")
                .setPositiveButton("Cancel ride", (dialog, which) -> clicks.add("positive"))
                .setNegativeButton("Keep", (dialog, which) -> clicks.add("negative"));
    }

    @Test
    public void aButtonPressRunsItsListenerAndEndsRebuilding() {
        MapAlertDialog dialog = builder(activity).showDialog();
        assertTrue(dialog.isShowing());

        dialog.getPositiveButton().performClick();
        // Runs the queued click and dismiss work so that the listener call and the state change
        // are visible.
        ShadowLooper.idleMainLooper();
        assertEquals("positive", clicks.get(0));
        assertEquals(MapAlertParams.DialogState.POSITIVE_BUTTON_CLICKED, dialog.params.dialogState);
        assertFalse(dialog.isShowing());

        AlertDialog pressed = dialog.getAlertDialog();
        dialog.onDarkModeChanged(true);
        // Once a button was pressed, the dark-mode change leaves the dismissed dialog in place and
        // does not show it again.
        assertSame(pressed, dialog.getAlertDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUntouchedDialogIsRebuiltForADarkModeChange() {
        MapAlertDialog dialog = builder(activity).showDialog();
        AlertDialog before = dialog.getAlertDialog();
        dialog.onDarkModeChanged(true);
        ShadowLooper.idleMainLooper();
        assertNotSame(before, dialog.getAlertDialog());
        // The old AlertDialog has been closed and the new one is showing in its place.
        assertFalse(before.isShowing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aDarkModeRebuildIsNotReportedAsADismissal() {
        List<DialogInterface> dismissed = new ArrayList<>();
        MapAlertDialog dialog = builder(activity).setOnDismissListener(dismissed::add).showDialog();
        dialog.onDarkModeChanged(true);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        // The listener is not called for the dismissal the rebuild does.
        assertTrue(dismissed.isEmpty());

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // The one report comes from the explicit dismiss.
        assertEquals(1, dismissed.size());
    }

    @Test
    public void nothingIsShownWithoutALiveActivity() {
        // An application context is not an activity, so nothing is shown.
        MapAlertDialog fromApp = builder(ApplicationProvider.getApplicationContext()).showDialog();
        assertFalse(fromApp.isShowing());

        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        // finish() marks the activity as finishing, so the dialog is not shown over it.
        finishing.finish();
        MapAlertDialog fromFinishing = builder(finishing).showDialog();
        assertFalse(fromFinishing.isShowing());
    }
}
