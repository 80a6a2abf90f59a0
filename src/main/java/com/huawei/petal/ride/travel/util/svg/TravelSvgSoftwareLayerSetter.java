/*
 * Glide request listener that puts the target ImageView on a software layer when a PictureDrawable
 * loads and clears the layer type when the load fails. Both callbacks return false, so Glide still
 * delivers the result or error itself.
 */
package com.huawei.petal.ride.travel.util.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Switches the target view to a software layer while an SVG picture is shown.
 */
public class TravelSvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // The cast needs an ImageViewTarget; any other target type throws ClassCastException here.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Software rendering lets the canvas replay the Picture, which hardware-accelerated
        // canvases may not support.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }
}
