/*
 * Contract for starting an update check tied to an activity.
 */
package com.huawei.petal.ride.update;

import android.app.Activity;

public interface UpdateApi {
    void checkUpdate(Activity activity);
}
