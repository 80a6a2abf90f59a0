/*
 * Listener that passes the bundle being saved, after the activity's own state, to its callback,
 * which must be set beforehand.
 */
package com.huawei.skytone.framework.ui;

import android.os.Bundle;

import com.huawei.skytone.framework.concurrent.Action1;

/**
 * SaveInstanceStateListener
 */
class SaveInstanceStateListener extends BaseActivity.OnActivityStatusListener {
    public Action1<Bundle> callback;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        callback.call(outState);
    }
}
