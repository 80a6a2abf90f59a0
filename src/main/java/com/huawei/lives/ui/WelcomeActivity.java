/*
 * Forwards straight to MainActivity: onCreate builds an explicit intent and hands it to
 * BaseActivity.startActivityIfValid, and initEventHandlers does nothing.
 */
package com.huawei.lives.ui;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.lifeservice.basefunction.ui.base.BaseActivityEx;
import com.huawei.skytone.framework.ui.BaseActivity;

public class WelcomeActivity extends BaseActivityEx {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, MainActivity.class);
        BaseActivity.startActivityIfValid(this, i);
    }

    @Override
    public void initEventHandlers() {
        // empty
    }
}
