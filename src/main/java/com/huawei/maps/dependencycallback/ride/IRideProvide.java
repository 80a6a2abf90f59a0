/*
 * Callback contract with a single method that receives an Activity to bind to.
 */
package com.huawei.maps.dependencycallback.ride;

import android.app.Activity;

public interface IRideProvide {
    void bindActivity(Activity activity);
}
