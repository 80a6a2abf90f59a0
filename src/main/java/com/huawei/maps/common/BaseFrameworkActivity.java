/*
 * Empty activity base class that adds nothing to SafeFragmentActivity.
 */
package com.huawei.maps.common;

import com.huawei.secure.android.common.activity.SafeFragmentActivity;

public class BaseFrameworkActivity extends SafeFragmentActivity {

}
