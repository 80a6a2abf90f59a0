/*
 * Glide listener for animated GIF loads that limits playback to a single loop and otherwise leaves
 * delivery and failure handling to Glide.
 */
package com.huawei.maps.businessbase.utils;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class RequestListenerGif implements RequestListener<GifDrawable> {

        public RequestListenerGif() {
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            if (resource != null) {
                // A loop count of one makes the animation play through once and then stop.
                resource.setLoopCount(1);
            }
            // Returning false lets Glide put the drawable into the target as usual.
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target,
                                    boolean isFirstResource) {
            return false;
        }
    }
