// Stand-in for the Huawei SecureAndroid SafeFragmentActivity (com.huawei.secure.android.common.activity):
// the SDK's hardened FragmentActivity base; here the plain androidx FragmentActivity, so the app's
// activities built on it run as they are.
package com.huawei.secure.android.common.activity;

import androidx.fragment.app.FragmentActivity;

public class SafeFragmentActivity extends FragmentActivity {
}
