/*
 * Sends a location-log configuration to the HMS location SettingsClient for the given Activity.
 * Config.externalLogEnabled picks the directory: either external/com.example.mapsapp/Log/location,
 * or a locationLog folder inside the AppLogManager log directory under the app's files directory.
 */
package com.huawei.maps.businessbase.commute;

import android.app.Activity;
import android.os.Environment;

import com.huawei.hms.location.LogConfig;
import com.huawei.hms.location.SettingsClient;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.applog.AppLogManager;
import com.huawei.maps.grs.Config;

import java.io.File;
import java.io.IOException;

public class HwMapLogConfigSettingsClient {

    /**
     * Writes a fixed warning and leaves out the details of the exception.
     */
    public static void logSettingsFailure(Exception e) {
        LogM.logWarning("HwMapLogConfigSettingsClient", "onFailure: ");
    }

    public void configureLogging(Activity activity) {
        LogM.logWarning("HwMapLogConfigSettingsClient", "setLogConfig");

        // Obtains an object of SettingsClient using an Activity object.
        SettingsClient settingsClient = new SettingsClient(activity);

        // Create a log configuration object.
        LogConfig config = new LogConfig();
        StringBuffer logPath = new StringBuffer();

        // getCanonicalPath is the first call in either branch. If it throws, nothing has been
        // appended yet, and an empty path is still passed to setLogConfig.
        try {
            // External storage when external logging is on, otherwise the app's private files directory
            if (Config.externalLogEnabled) {
                logPath.append(Environment.getExternalStorageDirectory().getCanonicalPath()).append(File.separator)
                        .append("com.example.mapsapp").append(File.separator).append("Log")
                        .append(File.separator).append("location");
            } else {
                logPath.append(activity.getFilesDir().getCanonicalPath()).append(File.separator)
                        .append(AppLogManager.getInstance().getLogDirName()).append(File.separator).append("locationLog");
            }
        } catch (IOException e) {
            LogM.logWarning("HwMapLogConfigSettingsClient", "IOException");
        }

        config.setLogPath(logPath.toString());

        // The call is asynchronous, and only its failure is observed, which is just logged.
        settingsClient.setLogConfig(config).addOnFailureListener(e -> logSettingsFailure(e));
    }
}
