// Stand-in for the Huawei SecureAndroid SafeAppCompatActivity (com.huawei.secure.android.common.activity):
// the SDK's hardened AppCompatActivity base; here the plain androidx AppCompatActivity.
package com.huawei.secure.android.common.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SafeAppCompatActivity extends AppCompatActivity {
}
