/*
 * Listener that CommonUtils2.loadImageByUrl attaches when the caller supplies none; it only logs.
 * Both callbacks return false, so Glide still does its normal handling: the error drawable on
 * failure and setting the resource into the target on success.
 */
package com.huawei.hag.abilitykit.proguard;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * GlideRequestListener
 *
 * @ClassName: GlideRequestListener
 */
public class GlideRequestListener implements RequestListener {

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target target,
        boolean isFirstResource) {
        AbilityKitLog.logError("GlideUtil", "onLoadFailed url is " + model);
        // The failing model is logged as an error, and for loads from loadImageByUrl that model is
        // the URL. The exception detail is logged only at debug level.
        if (glideException != null) {
            AbilityKitLog.logDebug("GlideUtil", "onLoadFailed GlideException is " + glideException.getMessage());
        } else {
            AbilityKitLog.logDebug("GlideUtil", "onLoadFailed GlideException is null");
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
        boolean isFirstResource) {
        // The cast assumes a Drawable load; any other resource type would throw ClassCastException
        // here.
        Drawable drawable = (Drawable) resource;
        return false;
    }
}
