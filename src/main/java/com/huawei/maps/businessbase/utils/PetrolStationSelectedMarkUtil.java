/*
 * Builds the icon for a selected petrol-station marker and caches it by site ID.
 * updatePetrolSelectedMarker picks one of three paths. With neither a valid dynamic price nor a
 * brand logo URL, it caches a default resource icon. With a price but no logo, it caches a price
 * view. With a logo, it caches a view whose image comes from markerDrawableCache or is loaded
 * through Glide. Each successful path stores a BitmapDescriptor in markerBitmapCache, but only a
 * cache hit sets the icon on the CustomPoi. A site's first call therefore only fills the cache,
 * and a later call applies it. PriceIconUtil reads and writes markerDrawableCache too.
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
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.siteservice.bean.PetrolDynInfo;
import com.huawei.maps.commonui.utils.BitmapUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.maps.commonui.view.MapImageView;

import java.util.Optional;

/**
 * 选中加油站图标
 */
public class PetrolStationSelectedMarkUtil {

    /**
     * Brand-logo drawables keyed by site ID, filled here and by PriceIconUtil's Glide listeners.
     * Neither clear method empties it, so rebuilt markers can skip the download.
     */
    public static final ArrayMap<String, Drawable> markerDrawableCache = new ArrayMap<>();

    /**
     * Finished selected-marker descriptors keyed by site ID. A hit in updatePetrolSelectedMarker
     * short-circuits all building.
     */
    public static final ArrayMap<String, BitmapDescriptor> markerBitmapCache = new ArrayMap<>();

    /**
     * 赋值选中标记的Icon
     *
     * @param site      站点
     * @param customPoi 标记点
     */
    public static void updatePetrolSelectedMarker(Site site, CustomPoi customPoi) {
        if (site == null) {
            return;
        }
        String id = site.getSiteId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // 已有缓存时直接使用缓存的图标
        if (markerBitmapCache.containsKey(site.getSiteId())) {
            BitmapDescriptor descriptor = markerBitmapCache.get(site.getSiteId());
            // The lambda ignores its argument and uses the captured customPoi, which is the same
            // object. A null customPoi means the cached icon is simply not applied.
            Optional.ofNullable(customPoi).ifPresent(customPoi1 -> customPoi.setIcon(descriptor));
            return;
        }
        // Non-petrol sites get no cache entry, so this check runs again on every call for them.
        boolean isPetrol = PoiLogoHelper.INSTANCE.isPetrolStation(site);
        if (!isPetrol) {
            return;
        }
        // 优先获取动态价格
        PetrolDynInfo dynInfo = PoiLogoHelper.INSTANCE.findValidPetrolDynInfo(site);
        String brandUrl = PoiLogoHelper.INSTANCE.getBrandLogoUrl(site);

        // 没有价格也没有品牌logo url，缓存默认选中图标
        if (dynInfo == null && TextUtils.isEmpty(brandUrl)) {
            cacheSelectedMarkerIcon(site);
            return;
        }

        // 没有品牌logo url，直接创建一个view设置价格，并且缓存
        if (TextUtils.isEmpty(brandUrl)) {
            if (!markerBitmapCache.containsKey(id)) {
                View view = inflateSelectedMarkerView();
                bindPetrolMarkerView(dynInfo, view);
                // 缓存处理
                cacheSelectedMarker(view, false, id);
            }
            return;
        }

        // 有url
        if (!markerBitmapCache.containsKey(id)) {
            // isPriceMark is true when there is no price, that is, for the logo-only view from
            // PoiLogoHelper. That view's bitmap is scaled by 0.25 on both axes before caching.
            boolean isPriceMark = false;
            View view = null;
            if (dynInfo == null) {
                isPriceMark = true;
                view = PoiLogoHelper.INSTANCE.createSelectedMarkerView();
            } else {
                view = inflateSelectedMarkerView();
            }
            // With a null dynInfo this only sets the round placeholder image and leaves the price
            // text as inflated.
            bindPetrolMarkerView(dynInfo, view);
            MapImageView markerImageView = view.findViewById(R.id.icon);
            // A drawable already downloaded for this site is drawn at once and cached
            // synchronously, with no Glide request.
            if (markerDrawableCache.containsKey(id)) {
                Drawable cacheDrawable = markerDrawableCache.get(id);
                markerImageView.setImageDrawable(cacheDrawable);
                cacheSelectedMarker(view, isPriceMark, id);
            } else {
                // The load is asynchronous and the cache is written only in the listener on
                // success. A failed load caches nothing, so the next call for the site tries
                // again.
                Glide.with(CommonUtil.getContext())
                        .load(brandUrl)
                        .placeholder(R.drawable.ic_img_load)
                        .listener(new SelectMarkRequestListener(id, markerImageView, view, isPriceMark))
                        .circleCrop()
                        .into(markerImageView);
            }
        }
    }

    /**
     * Carries the site ID, image view and marker view from one Glide request to its completion
     * callbacks.
     */
    public static class SelectMarkRequestListener implements RequestListener<Drawable> {
        public final String siteId;
        public final MapImageView markerImageView;
        public final View markerView;
        public final boolean isPriceMark;

        public SelectMarkRequestListener(String siteId, MapImageView markerImageView, View markerView,
                                         boolean isPriceMark) {
            this.siteId = siteId;
            this.markerImageView = markerImageView;
            this.markerView = markerView;
            this.isPriceMark = isPriceMark;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
            // Returning false leaves failure handling to Glide's defaults, so the placeholder
            // stays and nothing is cached.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            markerDrawableCache.put(siteId, resource);
            markerImageView.setImageDrawable(resource);
            cacheSelectedMarker(markerView, isPriceMark, siteId);
            // Returning true tells Glide the resource is handled, so Glide does not set it on the
            // target. That is why the drawable is set by hand before the view is rendered to a
            // bitmap.
            return true;
        }
    }


    /**
     * Does nothing when a descriptor already exists for the site. Otherwise it picks the dark or
     * light selected drawable by the current UI mode and builds the descriptor with scale 0.25.
     */
    public static void cacheSelectedMarkerIcon(Site site) {
        if (site == null) {
            return;
        }
        String siteId = site.getSiteId();
        if (TextUtils.isEmpty(siteId)) {
            return;
        }

        if (!markerBitmapCache.containsKey(siteId)) {
            // 加载默认icon
            int resId = UIModeUtil.isDarkMode() ? R.drawable.petrol_selected_dark :
                    R.drawable.petrol_selected_default;
            markerBitmapCache.put(siteId, MapBitmapUtil.createDescriptorFromResource(resId, 0.25F));
        }
    }

    public static void cacheSelectedMarker(View view, boolean isPriceMark, String siteId) {
        cacheSelectedMarkerBitmap(view, isPriceMark, siteId);
    }

    /**
     * 缓存选中点标记
     *
     * @param view         标记点
     * @param isPriceMark  是否价格图标
     * @param siteId       站点Id
     */
    public static void cacheSelectedMarkerBitmap(View view, boolean isPriceMark, String siteId) {
        // The view is rendered as it is at this moment, so the logo or price must already be bound
        // to it.
        Bitmap bitmap = BitmapUtil.getViewBitmap(view);
        if (isPriceMark) {
            bitmap = BitmapUtil.scaleBitmap(bitmap, 0.25F, 0.25F);
        }
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // Replaces any entry already stored for the same site ID.
        markerBitmapCache.put(siteId, bitmapDescriptor);
    }

    /**
     * 清空选中点图标缓存
     */
    public static void clearMarkerBitmapCache() {
        // Only descriptors are dropped. markerDrawableCache keeps its logos, so rebuilding after a
        // UI-mode change can skip Glide.
        markerBitmapCache.clear();
    }


    /**
     * 加载选中的view
     *
     * @return 选中的点
     */
    public static View inflateSelectedMarkerView() {
        // The layout follows the UI mode at inflation time. A cached bitmap keeps the mode it was
        // built in until the cache is cleared.
        if (UIModeUtil.isDarkMode()) {
            return LayoutInflater.from(CommonUtil.getContext())
                    .inflate(R.layout.layout_selected_marker_dark, null, false);
        } else {
            return LayoutInflater.from(CommonUtil.getContext())
                    .inflate(R.layout.layout_selected_marker, null, false);
        }
    }

    public static void bindPetrolMarkerView(PetrolDynInfo dynInfo, View markerView) {
        MapImageView markerImageView = markerView.findViewById(R.id.icon);
        markerImageView.setImageResource(R.drawable.petrol_station_round);
        if (dynInfo == null) {
            return;
        }
        TextView priceIconTv = markerView.findViewById(R.id.price_icon);
        String lowestPrice = dynInfo.getLowestPrice();
        // The lowest price is parsed to a double and formatted with the currency, using the UI
        // controller's distance helpers.
        double price = AbstractMapUIController.getInstance().parseDistance(lowestPrice);
        String formattedPrice = AbstractMapUIController.getInstance().formatDistance(dynInfo.getCurrency(),
                price, 3);
        priceIconTv.setText(formattedPrice);
    }
}
