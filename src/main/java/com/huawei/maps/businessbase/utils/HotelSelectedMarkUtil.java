/*
 * Builds map-marker icons for selected hotel sites and caches them by site id in a static map.
 * applySelectedMarker sets a poi's icon only when an entry already exists. Otherwise, for hotels,
 * it builds and stores one: a default drawable, a rendered price label, or a rendered view holding
 * the brand logo loaded by Glide. The icon therefore reaches a poi on a later call. The light or
 * dark look is fixed when an entry is built, and entries stay until clearMarkerCache.
 */
package com.huawei.maps.businessbase.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapImageView;

import java.util.Optional;

/**
 * HotelSelectedMarkUtil Util
 *
 */
public class HotelSelectedMarkUtil {

    public static final ArrayMap<String, BitmapDescriptor> markerCache = new ArrayMap<>();

    public static View createSelectedMarkerView() {
        View hotelMarkerView;
        if (UIModeUtil.isDarkMode()) {
            hotelMarkerView = LayoutInflater.from(CommonUtil.getContext()).
                    inflate(R.layout.layout_selected_marker_dark, null, false);
        } else {
            hotelMarkerView = LayoutInflater.from(CommonUtil.getContext()).
                    inflate(R.layout.layout_selected_marker, null, false);
        }
        return hotelMarkerView;
    }

    /**
     * Does nothing for a null site, an empty id or an id already cached. The drawable follows the
     * current UI mode and is passed the same 0.25 factor that cacheMarkerView uses for logo-only
     * markers.
     */
    public static void cacheDefaultMarker(Site site) {
        if (site == null) {
            return;
        }

        String id = site.getSiteId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (!markerCache.containsKey(id)) {
            int resourceId = R.drawable.hotel_default_mark;
            if (UIModeUtil.isDarkMode()) {
                resourceId = R.drawable.active_lodging_dark;
            }
            markerCache.put(id, MapBitmapUtil.createDescriptorFromResource(resourceId, 0.25f));
        }
    }

    public static void applySelectedMarker(Site site, CustomPoi poi) {
        if (site == null) {
            return;
        }

        String id = site.getSiteId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        if (markerCache.containsKey(site.getSiteId())) {
            BitmapDescriptor descriptor = markerCache.get(site.getSiteId());
            // The poi may be null; the descriptor is applied only when a poi is present.
            Optional.ofNullable(poi).ifPresent(poiSelect -> setPoiIcon(poi, descriptor, poiSelect));
            return;
        }

        PoiLogoHelper poiLogoHelper = PoiLogoHelper.INSTANCE;
        if (!poiLogoHelper.isHotel(site)) {
            return;
        }

        String logoUrl = poiLogoHelper.getBrandLogoUrl(site);
        String markTitle = poiLogoHelper.formatHotelPrice(site);

        if (TextUtils.isEmpty(markTitle) && TextUtils.isEmpty(logoUrl)) {
            cacheDefaultMarker(site);
            return;
        }

        // Price without a logo: the price layout is rendered to a bitmap at once and cached
        // unscaled.
        if (!TextUtils.isEmpty(markTitle) && TextUtils.isEmpty(logoUrl)) {
            if (!markerCache.containsKey(id)) {
                View markerView = createSelectedMarkerView();
                bindMarkerView(markTitle, markerView);
                Bitmap bitmap = BitmapUtil.getViewBitmap(markerView);
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                markerCache.put(id, descriptor);
            }
            return;
        }

        if (!markerCache.containsKey(id)) {
            // A logo without a price uses PoiLogoHelper's layout and is scaled down when cached. A
            // logo with a price uses the price layout at full size.
            boolean isMarkTitleEmpty = TextUtils.isEmpty(markTitle);
            View markerView;
            if (isMarkTitleEmpty) {
                markerView = poiLogoHelper.createSelectedMarkerView();
            } else {
                markerView = createSelectedMarkerView();
            }

            bindMarkerView(markTitle, markerView);
            MapImageView icon = markerView.findViewById(R.id.icon);

            // Logo drawables are shared with PetrolStationSelectedMarkUtil under the same id. A
            // logo loaded earlier is therefore reused, and the marker is cached without a new
            // request.
            if (PetrolStationSelectedMarkUtil.markerDrawableCache.containsKey(id)) {
                icon.setImageDrawable(PetrolStationSelectedMarkUtil.markerDrawableCache.get(id));
                cacheMarkerView(markerView, isMarkTitleEmpty, id);
                return;
            }

            // On this path the marker is cached only when Glide delivers the logo. Until then the
            // id is absent from markerCache, so another call takes this path again.
            Glide.with(CommonUtil.getContext())
                    .load(logoUrl)
                    .placeholder(R.drawable.ic_img_load)
                    .listener(new SelectMarkRequestListener(id, icon, markerView, isMarkTitleEmpty))
                    .circleCrop()
                    .into(icon);
        }
    }

    /**
     * The view must contain an R.id.icon image and, when a title is given, an R.id.price_icon text
     * view.
     */
    public static void bindMarkerView(String markTitle, View markerView) {
        MapImageView icon = markerView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.hotel_icon_round);
        if (TextUtils.isEmpty(markTitle)) {
            return;
        }

        TextView priceText = markerView.findViewById(R.id.price_icon);
        priceText.setText(markTitle);
    }

    public static void cacheMarkerView(View markerView, boolean isScale, String id) {
        // With isScale, both sides shrink to a quarter; for example, 200 x 120 px becomes 50 x 30.
        // Any existing entry for the id is replaced.
        Bitmap bitmap = BitmapUtil.getViewBitmap(markerView);
        if (isScale) {
            bitmap = BitmapUtil.scaleBitmap(bitmap, 0.25f, 0.25f);
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        markerCache.put(id, descriptor);
    }

    public static void clearMarkerCache() {
        markerCache.clear();
    }

    /**
     * Completes a logo marker after Glide loads the logo, keeping the view to render and the id to
     * cache it under.
     */
    public static class SelectMarkRequestListener implements RequestListener<Drawable> {
        public final View markerView;

        public final MapImageView icon;

        public final String id;

        public final boolean isScale;

        public SelectMarkRequestListener(String id, MapImageView icon, View markerView, boolean isScale) {
            this.id = id;
            this.icon = icon;
            this.markerView = markerView;
            this.isScale = isScale;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            // Nothing is cached on failure, so a later applySelectedMarker for the same id tries
            // the load again.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // Stores the logo for reuse and sets it on the icon before rendering. It returns true
            // so Glide does not set the logo again.
            PetrolStationSelectedMarkUtil.markerDrawableCache.put(id, resource);
            icon.setImageDrawable(resource);
            cacheMarkerView(markerView, isScale, id);
            return true;
        }
    }

    /**
     * Only poi and descriptor are used; in the caller, poiSelect is the same object as poi.
     */
    public static void setPoiIcon(CustomPoi poi, BitmapDescriptor descriptor, CustomPoi poiSelect) {
        poi.setIcon(descriptor);
    }
}
