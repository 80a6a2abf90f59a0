/*
 * Glide target that hands each loaded drawable to a GlideUtil.GlideLoadCallback after marking it
 * auto-mirrored, so it flips in right-to-left layouts.
 */
package com.huawei.maps.businessbase.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class CustomTargetWithCallback extends CustomTarget<Drawable> {
        /**
         * Must be set before the load completes, because it is called without a null check.
         */
        public GlideUtil.GlideLoadCallback callback;

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // Set autoMirrored property to true
            resource.setAutoMirrored(true);
            callback.onDrawableLoaded(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
