/*
 * Builds hotel and petrol-station map-marker icons that show a price, using four descriptor caches
 * keyed by site ID. getPetrolPriceIcon and getHotelPriceIcon cover sites without a brand logo URL.
 * They render a price view synchronously and return its descriptor, or else the caller's default
 * icon. updateHotelMarker and updatePetrolMarker cover sites with a logo URL. They take the logo
 * from PetrolStationSelectedMarkUtil.markerDrawableCache or load it with Glide, then render the
 * view, set it on the CustomPoi unless that POI is the selected site, and cache it.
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
import com.huawei.maps.businessbase.manager.AbstractMapUIController;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.siteservice.bean.PetrolDynInfo;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapImageView;

import java.util.Optional;

/**
 * 加油站和酒店价格图标
 */
public class PriceIconUtil {

    /**
     * 酒店Marker缓存
     */
    public static final ArrayMap<String, BitmapDescriptor> hotelPriceIconCache = new ArrayMap<>();
    /**
     * Holds the logo-and-price hotel icons from updateHotelMarker, kept apart from the logo-less
     * icons in hotelPriceIconCache.
     */
    public static final ArrayMap<String, BitmapDescriptor> hotelMarkerCache = new ArrayMap<>();

    /**
     * 加油站Marker缓存
     */
    public static final ArrayMap<String, BitmapDescriptor> petrolPriceIconCache = new ArrayMap<>();
    /**
     * Holds the logo-and-price petrol icons from updatePetrolMarker, kept apart from the logo-less
     * icons in petrolPriceIconCache.
     */
    public static final ArrayMap<String, BitmapDescriptor> petrolMarkerCache = new ArrayMap<>();

    /**
     * 清空所有缓存的bitmap
     */
    public static void clearCaches() {
        // The shared markerDrawableCache is not cleared here, so rebuilt markers reuse logos that
        // were already downloaded.
        hotelPriceIconCache.clear();
        petrolPriceIconCache.clear();
        petrolMarkerCache.clear();
        hotelMarkerCache.clear();
    }

    /**
     * 获取动态价格icon
     *
     * @param site                 加油站POI点
     * @param defaultPetrolIcon 默认图标
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor getPetrolPriceIcon(Site site,
                                                     BitmapDescriptor defaultPetrolIcon) {
        // The order of checks is price, then logo, then cache. A site with both a price and a logo
        // URL gets the default icon here, because its logo variant is built by updatePetrolMarker.
        PetrolDynInfo petrolDynInfo = PoiLogoHelper.INSTANCE.findValidPetrolDynInfo(site);
        if (petrolDynInfo == null) {
            return defaultPetrolIcon;
        }

        String brandUrl = PoiLogoHelper.INSTANCE.getBrandLogoUrl(site);
        if (!TextUtils.isEmpty(brandUrl)) {
            return defaultPetrolIcon;
        }
        // A cached icon keeps the price and UI mode it was rendered with until clearCaches runs.
        if (petrolPriceIconCache.containsKey(site.getSiteId())) {
            return petrolPriceIconCache.get(site.getSiteId());
        }
        // 自定义价格图标
        View priceIconView = inflatePriceIconView();
        PriceIconUtil.bindPetrolPriceView(petrolDynInfo, priceIconView);
        Bitmap viewBitmap = BitmapUtil.getViewBitmap(priceIconView);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(viewBitmap);
        petrolPriceIconCache.put(site.getSiteId(), bitmapDescriptor);
        return bitmapDescriptor;
    }

    /**
     * Calls dynInfo.getLowestPrice without a null check. Callers here pass dynInfo only after
     * checking it for null.
     */
    public static void bindPetrolPriceView(PetrolDynInfo dynInfo, View view) {
        ((MapImageView) view.findViewById(R.id.icon))
                .setImageResource(R.drawable.petrol_station_round);
        TextView priceIconTv = view.findViewById(R.id.price_icon);
        String lowestPrice = dynInfo.getLowestPrice();
        double price = AbstractMapUIController.getInstance().parseDistance(lowestPrice);
        String formattedPrice = AbstractMapUIController.getInstance().formatDistance(dynInfo.getCurrency(),
                price, 3);
        priceIconTv.setText(formattedPrice);
        // The price text colour follows the UI mode in effect when the view is bound.
        priceIconTv.setTextColor(UIModeUtil.isDarkMode()
                ? CommonUtil.getColor(R.color.hos_color_error_dark)
                : CommonUtil.getColor(R.color.hos_color_error));
    }

    /**
     * 跟据酒店价格绘制icon
     *
     * @param site site
     * @param defaultHotelIcon defaultHotelIcon
     * @return BitmapDescriptor
     */
    public static BitmapDescriptor getHotelPriceIcon(Site site, BitmapDescriptor defaultHotelIcon) {
        if (site == null || TextUtils.isEmpty(site.getSiteId())) {
            return defaultHotelIcon;
        }
        String siteId = site.getSiteId();
        String brandUrl = PoiLogoHelper.INSTANCE.getBrandLogoUrl(site);
        if (TextUtils.isEmpty(siteId) || !TextUtils.isEmpty(brandUrl)) {
            // 如果有品牌logo url 直接返回
            return defaultHotelIcon;
        }

        if (hotelPriceIconCache.containsKey(siteId)) {
            return hotelPriceIconCache.get(siteId);
        }
        // An empty formatted price returns the default icon and caches nothing, so formatting is
        // tried again on each call.
        String formattedPrice = PoiLogoHelper.INSTANCE.formatHotelPrice(site);
        if (TextUtils.isEmpty(formattedPrice)) {
            return defaultHotelIcon;
        }
        View priceIconView = inflatePriceIconView();
        PriceIconUtil.bindHotelPriceView(formattedPrice, priceIconView);
        Bitmap viewBitmap = BitmapUtil.getViewBitmap(priceIconView);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(viewBitmap);
        hotelPriceIconCache.put(siteId, bitmapDescriptor);
        return bitmapDescriptor;
    }

    public static void bindHotelPriceView(String formattedPrice, View priceIconView) {
        ((MapImageView) priceIconView.findViewById(R.id.icon))
                .setImageResource(R.drawable.hotel_icon_round);
        TextView priceIconTv = priceIconView.findViewById(R.id.price_icon);
        priceIconTv.setText(formattedPrice);
        priceIconTv.setTextColor(UIModeUtil.isDarkMode()
                ? CommonUtil.getColor(R.color.hos_color_error_dark)
                : CommonUtil.getColor(R.color.hos_color_error));
    }

    public static View inflatePriceIconView() {
        if (UIModeUtil.isDarkMode()) {
            return LayoutInflater.from(CommonUtil.getContext())
                    .inflate(R.layout.layout_price_icon_dark, null, false);
        } else {
            return LayoutInflater.from(CommonUtil.getContext())
                    .inflate(R.layout.layout_price_icon, null, false);
        }
    }

    /**
     * Does nothing unless the site has both a formatted price and a logo URL. The logo-less case
     * is the one getHotelPriceIcon renders.
     */
    public static void updateHotelMarker(Site site, CustomPoi customPoi) {
        if (site == null) {
            return;
        }

        String id = site.getSiteId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        String formattedPrice = PoiLogoHelper.INSTANCE.formatHotelPrice(site);
        if (TextUtils.isEmpty(formattedPrice)) {
            return;
        }
        String brandUrl = PoiLogoHelper.INSTANCE.getBrandLogoUrl(site);
        if (TextUtils.isEmpty(brandUrl)) {
            return;
        }
        // A cache hit sets the icon even if this POI is the selected site. A fresh build skips the
        // selected site.
        if (hotelMarkerCache.containsKey(id)) {
            BitmapDescriptor descriptor = hotelMarkerCache.get(site.getSiteId());
            Optional.ofNullable(customPoi)
                    .ifPresent(customPoi1 -> customPoi.setIcon(descriptor));
            return;
        }
        View view = inflatePriceIconView();
        bindHotelPriceView(formattedPrice, view);
        MapImageView markerImageView = view.findViewById(R.id.icon);
        // The drawable is shared by site ID with the selected-marker flow, so a logo downloaded
        // there is reused here without Glide.
        if (PetrolStationSelectedMarkUtil.markerDrawableCache.containsKey(id)) {
            Drawable cacheDrawable = PetrolStationSelectedMarkUtil.markerDrawableCache.get(id);
            markerImageView.setImageDrawable(cacheDrawable);
            applyHotelMarkerIcon(view, customPoi, id);
        } else {
            // Asynchronous. The marker icon and cache entry are written only from the listener
            // after the logo arrives.
            Glide.with(CommonUtil.getContext())
                    .load(brandUrl)
                    .placeholder(R.drawable.ic_img_load)
                    .listener(new HotelMarkRequestListener(id, customPoi, markerImageView, view))
                    .circleCrop()
                    .into(markerImageView);
        }
    }

    /**
     * setPoiIcon
     *
     * @param view      标记点
     * @param customPoi customPoi
     * @param siteId    站点Id
     */
    public static void applyHotelMarkerIcon(View view, CustomPoi customPoi, String siteId) {
        // With a null customPoi nothing is cached. For example, updateHotelMarker called with a
        // null POI and a cached drawable leaves hotelMarkerCache unchanged.
        if (customPoi == null || TextUtils.isEmpty(siteId) || view == null) {
            return;
        }

        Bitmap bitmap = BitmapUtil.getViewBitmap(view);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // Only a POI tagged with a Site that differs from the selected site gets the price icon,
        // so the selected marker keeps its own icon. The cache is written in both cases.
        if (customPoi.getTag() instanceof Site) {
            if (!customPoi.getTag().equals(MapHelper.getInstance().getSelectedSite())) {
                customPoi.setIcon(bitmapDescriptor);
            }
        }
        hotelMarkerCache.put(siteId, bitmapDescriptor);
    }

    public static class HotelMarkRequestListener implements RequestListener<Drawable> {
        public final String siteId;
        public final MapImageView markerImageView;
        public final View markerView;
        public final CustomPoi poi;

        public HotelMarkRequestListener(String siteId, CustomPoi customPoi,
                                        MapImageView markerImageView, View markerView) {
            this.siteId = siteId;
            this.markerImageView = markerImageView;
            this.markerView = markerView;
            poi = customPoi;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
            // Nothing is cached on failure, so the next updateHotelMarker call for the site
            // requests the logo again.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // With a null poi the drawable is neither shown nor cached, yet true is still
            // returned.
            Optional.ofNullable(poi).ifPresent(customPoi ->
                    applyHotelMarker(resource, customPoi));
            // True stops Glide from setting the resource on the target itself. applyHotelMarker
            // sets it by hand.
            return true;
        }

        private void applyHotelMarker(Drawable resource, CustomPoi customPoi) {
            PetrolStationSelectedMarkUtil.markerDrawableCache.put(siteId, resource);
            // The drawable must be on the view before the bitmap is rendered, or the cached icon
            // would show the placeholder.
            markerImageView.setImageDrawable(resource);
            cacheHotelMarker(markerView, customPoi, siteId);
        }
    }

    /**
     * 酒店缓存选中点标记
     *
     * @param view        标记点
     * @param customPoi   customPoi
     * @param siteId      站点Id
     */
    public static void cacheHotelMarker(View view, CustomPoi customPoi, String siteId) {
        applyHotelMarkerIcon(view, customPoi, siteId);
    }

    /**
     * Mirrors updateHotelMarker. It needs a valid dynamic price and a logo URL, and otherwise
     * returns without touching the POI.
     */
    public static void updatePetrolMarker(Site site, CustomPoi customPoi) {
        if (site == null) {
            return;
        }

        String id = site.getSiteId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        PetrolDynInfo petrolDynInfo = PoiLogoHelper.INSTANCE.findValidPetrolDynInfo(site);
        if (petrolDynInfo == null) {
            return;
        }
        String brandUrl = PoiLogoHelper.INSTANCE.getBrandLogoUrl(site);
        if (TextUtils.isEmpty(brandUrl)) {
            return;
        }
        // As with hotels, a cache hit sets the icon even when this POI is the selected site.
        if (petrolMarkerCache.containsKey(id)) {
            BitmapDescriptor descriptor = petrolMarkerCache.get(site.getSiteId());
            Optional.ofNullable(customPoi)
                    .ifPresent(customPoi1 -> customPoi.setIcon(descriptor));
            return;
        }
        View view = inflatePriceIconView();
        bindPetrolPriceView(petrolDynInfo, view);
        MapImageView markerImageView = view.findViewById(R.id.icon);
        if (PetrolStationSelectedMarkUtil.markerDrawableCache.containsKey(id)) {
            Drawable cacheDrawable = PetrolStationSelectedMarkUtil.markerDrawableCache.get(id);
            markerImageView.setImageDrawable(cacheDrawable);
            applyPetrolMarkerIcon(view, customPoi, id);
        } else {
            // Asynchronous. A failed load leaves petrolMarkerCache without an entry for the site,
            // so a later call retries.
            Glide.with(CommonUtil.getContext())
                    .load(brandUrl)
                    .placeholder(R.drawable.ic_img_load)
                    .listener(new PetrolMarkRequestListener(id, customPoi, markerImageView, view))
                    .circleCrop()
                    .into(markerImageView);
        }
    }

    /**
     * setPoiIcon
     *
     * @param view      标记点
     * @param customPoi customPoi
     * @param siteId    站点Id
     */
    public static void applyPetrolMarkerIcon(View view, CustomPoi customPoi, String siteId) {
        // A null customPoi or view returns before rendering, so nothing is cached for that call.
        if (customPoi == null || TextUtils.isEmpty(siteId) || view == null) {
            return;
        }

        Bitmap bitmap = BitmapUtil.getViewBitmap(view);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // Only a POI tagged with a Site that differs from the selected site gets the new icon. The
        // descriptor is cached either way.
        if (customPoi.getTag() instanceof Site) {
            if (!customPoi.getTag().equals(MapHelper.getInstance().getSelectedSite())) {
                customPoi.setIcon(bitmapDescriptor);
            }
        }
        petrolMarkerCache.put(siteId, bitmapDescriptor);
    }

    public static class PetrolMarkRequestListener implements RequestListener<Drawable> {
        public final String siteId;
        public final MapImageView markerImageView;
        public final View markerView;
        public final CustomPoi poi;

        public PetrolMarkRequestListener(String siteId, CustomPoi customPoi, MapImageView markerImageView,
                                         View markerView) {
            this.siteId = siteId;
            this.poi = customPoi;
            this.markerImageView = markerImageView;
            this.markerView = markerView;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
            // Nothing is cached on failure, so the next updatePetrolMarker call for the site loads
            // the logo again.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            // With a null poi the drawable is dropped without being cached, although true is
            // returned.
            Optional.ofNullable(poi).ifPresent(customPoi ->
                    applyPetrolMarker(resource, customPoi));
            // True stops Glide from setting the resource on the target itself. applyPetrolMarker
            // sets it by hand.
            return true;
        }

        private void applyPetrolMarker(Drawable resource, CustomPoi customPoi) {
            PetrolStationSelectedMarkUtil.markerDrawableCache.put(siteId, resource);
            // Set before rendering so the cached bitmap includes the logo and not the placeholder.
            markerImageView.setImageDrawable(resource);
            cachePetrolMarker(markerView, customPoi, siteId);
        }
    }

    /**
     * 加油站缓存图标（图层展示）
     *
     * @param view        标记点
     * @param customPoi   customPoi
     * @param siteId      站点Id
     */
    public static void cachePetrolMarker(View view, CustomPoi customPoi, String siteId) {
        applyPetrolMarkerIcon(view, customPoi, siteId);
    }
}
