/*
 * Returns Glide's request manager for a context, cast to the app's GlideRequests type.
 */
package com.huawei.lives.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
