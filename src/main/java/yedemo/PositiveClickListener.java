package yedemo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "Settings" of the location prompt: opens the system location settings; the page reads the result
 * under request code 10086.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public PositiveClickListener(UpdateTask updateTask, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10086);
        } catch (ActivityNotFoundException e) {
            Logger.error("PositiveClickListener", "no location settings");
        }
    }
}
