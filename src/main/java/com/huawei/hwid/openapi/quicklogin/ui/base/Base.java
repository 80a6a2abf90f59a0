package com.huawei.hwid.openapi.quicklogin.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the quick-login screens: a plain Activity shown without a title bar, as the dialog-like
 * screens expect.
 */
public class Base extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }
}
