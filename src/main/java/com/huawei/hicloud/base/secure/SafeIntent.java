package com.huawei.hicloud.base.secure;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * An Intent copied from another one; a null source gives an empty Intent.
 */
public class SafeIntent extends Intent {
    public SafeIntent(@Nullable Intent intent) {
        super(intent == null ? new Intent() : intent);
    }
}
