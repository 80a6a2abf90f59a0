/*
 * Lifecycle listener that passes the onCreate saved-state bundle, null on a fresh start, to its
 * callback; the callback must be set before the activity is created.
 */
package com.huawei.skytone.framework.ui;

import android.os.Bundle;

import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;

/**
 * ActivityCreateListener
 */
class ActivityCreateListener extends BaseActivity.OnActivityStatusListener {
    private static final String TAG = "BaseActivity";
    public Action1<Bundle> callback;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        Logger.info(TAG, "onCreate action.call");

        callback.call(saveInstanceState);
    }
}
