/*
 * Glide listener for a micro-mobility icon that runs once the image has loaded. It looks up the
 * map POI for the item, and if one exists it tints the marker views with the bitmap's dominant
 * color. It then renders the container view to a bitmap, sets that bitmap as the POI icon and may
 * cache it by item UID. A failed load is left to Glide's default handling.
 */
package com.huawei.maps.businessbase.manager;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.maps.businessbase.model.micromobility.MicroMobilityCommonItem;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Updates and displays the view after completing the icon loading.
 */
class MapHelper$4 implements RequestListener<Drawable> {
    /**
     * The rendered icon goes into the UID cache only when this is false.
     */
    public boolean cacheable;
    public MapHelper mapHelper;
    public MicroMobilityCommonItem item;
    public MapImageView imageView;
    public View view;
    public MapVectorGraphView vectorGraphView;

    private void applyIcon(Drawable drawable, MapVectorGraphView vectorGraphView, MapImageView imageView,
                           View view, boolean z, MicroMobilityCommonItem microMobilityCommonItem,
                           CustomPoi customPoi) {
        // Drawables that are not bitmaps skip tinting and image setting, but the view is still
        // rendered and applied to the POI.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // One dominant color tints both the vector graph and the image background, so the two
            // match.
            int dominantColor = BitmapUtil.getDominantColor(bitmapDrawable.getBitmap());
            vectorGraphView.setTintLightColor(dominantColor);
            imageView.getBackground().setTint(dominantColor);
            imageView.setImageBitmap(bitmapDrawable.getBitmap());
        }
        // The view snapshot is taken after the image and tints are set, so the icon includes the
        // loaded picture.
        BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(BitmapUtil.getViewBitmap(view));
        customPoi.setIcon(fromBitmap);
        if (!z) {
            // Entries are keyed by item UID, so a later item with the same UID replaces the stored
            // descriptor.
            MapHelper.getIconCacheByUid(mapHelper).put(microMobilityCommonItem.getUid(), fromBitmap);
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object obj, Target<Drawable> target, boolean z) {
        // Returning false lets Glide carry out its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource,
                                   boolean z) {
        // When no POI matches the item, nothing is updated; returning false lets Glide also hand
        // the drawable to its target.
        Optional.ofNullable(MapHelper.findPoiForItemOf(mapHelper, item)).ifPresent((Consumer<CustomPoi>) customPoi -> {
            applyIcon(drawable, this.vectorGraphView, imageView, view, this.cacheable, this.item, customPoi);
        });
        return false;
    }
}
