/*
 * Activity that adds no behaviour of its own; onCreate only delegates to ExternalActivity.
 */
package com.huawei.lifeservice.basefunction.ui.external;

import android.os.Bundle;

import com.huawei.lives.ui.ExternalActivity;

public class Global2Activity extends ExternalActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
