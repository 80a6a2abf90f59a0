/*
 * Starts ExternalOobePermissionDialogActivity through startOobe, reads the dialog it shows through
 * latestDialog, presses a button and checks that the dialog closes and the activity finishes.
 * Before each test, publishThisApplication resets AppApplication.instance and both static fields
 * of A2pProvider, so no state carries over between tests. Most tests set up a plain Activity
 * first: the last test shows that with no other activity the OOBE activity finishes without a
 * dialog. A2pProvider is registered under A2P_AUTHORITY only in the switch test, and it answers
 * getAllShowSwitch from shown and records each batchSetSwitch call in STORED.
 */
package com.huawei.lives.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The OOBE (setup wizard) entry: ExternalOobePermissionDialogActivity, started by action on top of
 * another activity, shows the permission-usage or value-added-service dialog and closes with it.
 * It counts activities through the booted AppApplication, so it runs in the start-path execution
 * (the file name puts it there) and re-publishes the application instance that an earlier test
 * class in that JVM left behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class StartPathTest {
    /**
     * The authority under which setupContentProvider registers A2pProvider, so that the activity's
     * provider calls reach it.
     */
    private static final String A2P_AUTHORITY = "com.huawei.a2p.provider.A2PContainerProvider";

    /**
     * Stands in for the A2P container app's provider that holds the value-added-service switches.
     */
    public static class A2pProvider extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance itself and the tests can only
         * reach it through the class. Holds one extras Bundle per batchSetSwitch call, in call
         * order.
         */
        static final List<Bundle> STORED = new ArrayList<>();

        /**
         * The reply to getAllShowSwitch. It is replaced with a new Bundle before each test rather
         * than cleared.
         */
        static Bundle shown = new Bundle();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            if ("getAllShowSwitch".equals(method)) {
                return shown;
            }
            if ("batchSetSwitch".equals(method)) {
                STORED.add(extras);
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        /**
         * query, getType, insert, delete and update are abstract in ContentProvider, so they must
         * be implemented; here they answer null or 0.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void publishThisApplication() {
        // Cleared first, then set again from the application that Robolectric builds from the
        // @Config class.
        AppApplication.instance = null;
        ((AppApplication) RuntimeEnvironment.getApplication()).setInstance();
        // Empties the record and the switch reply, so each test starts with no stored batch and no
        // switch values.
        A2pProvider.STORED.clear();
        A2pProvider.shown = new Bundle();
    }

    @After
    public void dropThisApplication() {
        AppApplication.instance = null;
    }

    /**
     * Sets both an explicit class name and the action, since the activity chooses its dialog by
     * the action. setup drives the activity through create, start and resume, and the idle runs
     * the posted main-looper work, so the dialog is showing once this returns.
     */
    private static ActivityController<ExternalOobePermissionDialogActivity> startOobe(String action) {
        Intent intent = new Intent(action);
        intent.setClassName(RuntimeEnvironment.getApplication(), ExternalOobePermissionDialogActivity.class.getName());
        ActivityController<ExternalOobePermissionDialogActivity> controller =
            Robolectric.buildActivity(ExternalOobePermissionDialogActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Returns null when no dialog was shown or the latest one is not an AlertDialog, so callers
     * can assert on null.
     */
    private static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
    }

    @Test
    public void theSetupWizardOpensThePermissionUsageDialogsAndTheActivityClosesWithThem() {
        // the manifest routes the actions to the activity, as the setup wizard starts it
        Intent byAction = new Intent("com.hilives.ACTION_VIEW_HBM_PERMISSION_USAGE")
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving by action checks that the manifest's intent filter leads to this activity.
        assertEquals(ExternalOobePermissionDialogActivity.class.getName(), RuntimeEnvironment.getApplication()
            .getPackageManager().resolveActivity(byAction, 0).activityInfo.name);

        // The activity that the OOBE activity opens on top of; without it no dialog appears.
        Robolectric.buildActivity(Activity.class).setup();
        // Each case pairs an action with the count the dialog text is built for: the HBM action
        // expects the plural string for 2, the A2P one the string for 4.
        String[][] cases = {
            {"com.hilives.ACTION_VIEW_HBM_PERMISSION_USAGE", "2"},
            {"com.hilives.ACTION_VIEW_A2P_PERMISSION_USAGE", "4"}};
        for (String[] each : cases) {
            ExternalOobePermissionDialogActivity activity = startOobe(each[0]).get();
            AlertDialog dialog = latestDialog();
            assertTrue(each[0], dialog != null && dialog.isShowing());
            TextView content = dialog.findViewById(R.id.dialog_agreement_agree_content1);
            // The count serves both as the plural quantity and as the format argument.
            assertEquals(activity.getResources().getQuantityString(R.plurals.a2p_dialog_permission_use_content1,
                Integer.parseInt(each[1]), Integer.parseInt(each[1])), content.getText().toString());
            assertFalse(activity.isFinishing());

            // The idle after the click lets the dismissal and the finish run before the checks.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertTrue(each[0], activity.isFinishing());
        }
    }

    @Test
    public void theServiceSwitchDialogShowsAndStoresTheSwitchOfTheA2pProvider() {
        Robolectric.setupContentProvider(A2pProvider.class, A2P_AUTHORITY);
        // Key "0" set to false, so the switch must open unchecked.
        A2pProvider.shown.putBoolean("0", false);
        Robolectric.buildActivity(Activity.class).setup();

        ExternalOobePermissionDialogActivity activity = startOobe("com.hilives.ACTION_VIEW_A2P_VAS_USAGE").get();
        AlertDialog dialog = latestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        Switch recommend = dialog.findViewById(R.id.recommend_switch_item);
        assertFalse(recommend.isChecked());

        // The switch is turned on before the confirm, so the stored batch must carry true for key
        // "0".
        recommend.setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one batch, holding only the key the provider returned: "0" is stored as true and
        // "1" is absent.
        assertEquals(1, A2pProvider.STORED.size());
        assertTrue(A2pProvider.STORED.get(0).getBoolean("0"));
        assertFalse(A2pProvider.STORED.get(0).containsKey("1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAProviderAnswerTheSwitchShowsOnAndCancelStoresNothing() {
        // No provider is registered here, so getAllShowSwitch gets no answer.
        Robolectric.buildActivity(Activity.class).setup();

        ExternalOobePermissionDialogActivity activity = startOobe("com.hilives.ACTION_VIEW_A2P_VAS_USAGE").get();
        AlertDialog dialog = latestDialog();
        Switch recommend = dialog.findViewById(R.id.recommend_switch_item);
        // With no answer from the provider, the switch shows on.
        assertTrue(recommend.isChecked());

        // The negative button closes the dialog and finishes the activity without any
        // batchSetSwitch call.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(A2pProvider.STORED.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownActionOrNoOtherActivityFinishesWithoutADialog() {
        // No other activity is built before this start, so it finishes at once, and neither the
        // dialog field nor the shadow holds a dialog.
        ExternalOobePermissionDialogActivity alone = startOobe("com.hilives.ACTION_VIEW_HBM_PERMISSION_USAGE").get();
        assertTrue(alone.isFinishing());
        assertNull(alone.hbmPermissionDialog);
        assertNull(ShadowDialog.getLatestDialog());

        Robolectric.buildActivity(Activity.class).setup();
        // A plain activity exists now, so only the unknown action accounts for the missing dialog.
        ExternalOobePermissionDialogActivity unknown = startOobe("com.hilives.ACTION_VIEW_SOMETHING_ELSE").get();
        assertTrue(unknown.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
