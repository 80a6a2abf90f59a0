/*
 * Wraps the DiDi SDK web page in a portrait-only screen with its own title bar, and sends the user
 * back to the home screen when they leave after arriving from outside the app's home page.
 * onCreate records whether a return to the index is wanted. onResume marks this class as the
 * external entry activity when a source other than "homepage" is set. finish and the menu handler
 * then use both values to decide whether to start HWSYNewActivity. onRequestPermissionsResult
 * either defers to the SDK or, when no rationale can be shown, opens a dialog explaining the first
 * missing permission.
 */
package com.huawei.lifeservice.services.didi;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.huawei.lifeservice.basefunction.controller.corp.util.HwApplication;
import com.huawei.lifeservice.basefunction.ui.homepage.HWSYNewActivity;
import com.huawei.lives.R;
import com.sdu.didi.openapi.DiDiWebActivity;

import yedemo.LocationPermissionUtil;
import yedemo.PermissionDialogHelper;
import yedemo.TitleBarHelper;

public class CustomDiDiActivity extends DiDiWebActivity {

    private PermissionDialogHelper permissionDialog = new PermissionDialogHelper();
    private TitleBarHelper titleBar;
    /**
     * Captured once in onCreate from HwApplication; it gates both the marking in onResume and the
     * redirect in backToIndexIfExternal.
     */
    private boolean fromExternalEntry;
    /**
     * Refreshed on each permission result; location, phone state and storage are checked in that
     * fixed order to pick which dialog to show.
     */
    private boolean locationGranted;
    private boolean phoneStateGranted;
    private boolean storageGranted;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The redirect runs here and again inside finish; the second pass does nothing because the
        // first one cleared the recorded external activity name.
        backToIndexIfExternal();
        finish();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed before super.onCreate builds the SDK page.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        fromExternalEntry = HwApplication.isBackIndex();
        titleBar = new TitleBarHelper(this);
        titleBar.init();
        // The header is only shown and titled when init found a title view.
        if (titleBar.titleView != null) {
            titleBar.showHeader();
            titleBar.setTitle(getTitle().toString());
        }
        Toast.makeText(this, R.string.isw_turn_to_the_third_page, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed before super.onDestroy so it does not outlive the
        // activity's window.
        if(permissionDialog.dialog != null && permissionDialog.dialog.isShowing()){
            permissionDialog.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Claims the external-entry slot only if no activity holds it yet, so the first external
        // screen keeps it; an empty source or "homepage" leaves it unset.
        if (TextUtils.isEmpty(HwApplication.getExterNalActivity()) && fromExternalEntry
                && !TextUtils.isEmpty(HwApplication.getSource()) && !HwApplication.getSource().equals("homepage")) {
            HwApplication.setExterNalActivity(getClass().getSimpleName());
        }
    }

    private void backToIndexIfExternal() {
        // Redirects only when this class is the recorded entry activity and that entry is not the
        // home activity itself. Clearing both flags stops later screens from repeating the jump,
        // and CLEAR_TOP brings an existing home instance forward with the activities above it
        // removed.
        if (getClass().getSimpleName().equals(HwApplication.getExterNalActivity()) && fromExternalEntry
                && !HWSYNewActivity.class.getSimpleName().equals(HwApplication.getExterNalActivity())) {
            HwApplication.setIsBackIndex(false);
            HwApplication.setExterNalActivity("");
            Intent intent = new Intent(this, HWSYNewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean shouldShowRationaleLocation = false;
        boolean shouldShowRationaleRead = false;
        boolean shouldShowRationaleWrite = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shouldShowRationaleLocation = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            shouldShowRationaleRead = shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE);
            shouldShowRationaleWrite = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // True only when none of the three permissions can show a rationale; for example, below
        // API level M all three stay false, so this is always true there.
        boolean isNeverAskAgain = !shouldShowRationaleLocation && !shouldShowRationaleRead && !shouldShowRationaleWrite;
        // Each grant state is read again from the system after the request, independently of
        // grantResults.
        LocationPermissionUtil.init();
        locationGranted = LocationPermissionUtil.isPermissionGranted(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationPermissionUtil.init();
        phoneStateGranted = LocationPermissionUtil.isPermissionGranted(this,
                Manifest.permission.READ_PHONE_STATE);
        LocationPermissionUtil.init();
        storageGranted = LocationPermissionUtil.isPermissionGranted(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        //处理未被禁止的情况
        if (!isNeverAskAgain) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        String permission = "";
        if (!locationGranted) {
            permission = Manifest.permission.ACCESS_FINE_LOCATION;
        } else if (!phoneStateGranted) {
            permission = Manifest.permission.READ_PHONE_STATE;
        } else if (!storageGranted) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // All three permissions are granted, so there is nothing to explain and the SDK handles
        // the result.
        if (TextUtils.isEmpty(permission)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Each permission has its own pair of messages, and the ladder above picks exactly one
        // permission.
        String[] params = new String[2];
        if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
            params[0] = getString(R.string.didi_permission_location_msg1);
            params[1] = getString(R.string.didi_permission_location_msg2);
        } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
            params[0] = getString(R.string.didi_permission_phone_msg1);
            params[1] = getString(R.string.didi_permission_phone_msg2);
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            params[0] = getString(R.string.didi_permission_storage_msg1);
            params[1] = getString(R.string.didi_permission_storage_msg2);
        }
        getString(R.string.didi_notify_title);
        // Shows the messages for the first missing permission only; for example, with location
        // granted but phone state denied, only the phone messages appear.
        permissionDialog.show(this,
                params[0],
                params[1]);


    }

    @Override
    public void finish() {
        backToIndexIfExternal();
        // The default back handling and the menu handler both end in this call, so the redirect
        // starts before the activity finishes.
        super.finish();
    }
}
