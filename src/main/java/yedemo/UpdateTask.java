package yedemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

/**
 * Holds the location-switch dialog of the privacy flow and its buttons: forbid keeps location off,
 * open asks for the permission (or opens the system location settings when location is off).
 */
public class UpdateTask {
    public AlertDialog dialog;

    public boolean dialogCreated;

    /** The pending update check, cancelled when its page closes; null when none runs. */
    public java.util.TimerTask task;

    /**
     * "Cancel" of the location prompt of a service that needs location: the page goes on without
     * it, so the prompt only closes.
     */
    public class NegativeClickListener implements DialogInterface.OnClickListener {
        private final LocationManager locationManager;

        private final Activity activity;

        public NegativeClickListener(LocationManager locationManager, Activity activity, int horizontalPadding,
                int topPadding) {
            this.locationManager = locationManager;
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }
    }

    /**
     * "Forbid": remembers the choice so the dialog is not shown again.
     */
    public class ForbidClickListener implements DialogInterface.OnClickListener {
        private final LocationManager locationManager;

        private final Activity activity;

        private final int horizontalPadding;

        private final int topPadding;

        public ForbidClickListener(LocationManager locationManager, Activity activity, int horizontalPadding,
                int topPadding) {
            this.locationManager = locationManager;
            this.activity = activity;
            this.horizontalPadding = horizontalPadding;
            this.topPadding = topPadding;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            PreferenceStore.put("keyshowswitchdialog", false);
            PreferenceStore.put("locationSwitch", false);
            dialogInterface.dismiss();
        }
    }

    /**
     * "Open" while location is on: switches location on in the app and locates.
     */
    public class OpenClickListener implements DialogInterface.OnClickListener {
        private final LocationManager locationManager;

        private final Activity activity;

        public OpenClickListener(LocationManager locationManager, Activity activity) {
            this.locationManager = locationManager;
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            PreferenceStore.put("keyshowswitchdialog", false);
            PreferenceStore.put("locationSwitch", true);
            if (LocationManager.checkPermission(activity)) {
                locationManager.startLocation(activity);
            }
            dialogInterface.dismiss();
        }
    }

    /**
     * "Open" while location is off: switches location on in the app and opens the system location
     * settings.
     */
    public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
        private final LocationManager locationManager;

        private final Activity activity;

        public OpenSettingsClickListener(LocationManager locationManager, Activity activity) {
            this.locationManager = locationManager;
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            PreferenceStore.put("keyshowswitchdialog", false);
            PreferenceStore.put("locationSwitch", true);
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            dialogInterface.dismiss();
        }
    }

    /**
     * Back while the dialog shows closes the page behind it.
     */
    public static class DialogKeyListener implements DialogInterface.OnKeyListener {
        private final Activity activity;

        public DialogKeyListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dialogInterface.dismiss();
                activity.finish();
                return true;
            }
            return false;
        }
    }
}
