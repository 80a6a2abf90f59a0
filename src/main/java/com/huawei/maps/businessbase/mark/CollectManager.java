/*
 * Keeps one map marker per collected place, keyed by the collect key, and keeps each marker's
 * icon, title colors, title size and visibility in line with settings and the UI mode. addMarker
 * builds options, asks MapHelper to place the marker and records it in markers through
 * attachMarker. A key that is already recorded goes to updateMarker instead, while removeMarker
 * and removeMarkerByKey take markers off the map and out of the table. Icons are built once per
 * cache key in markerIcons and shared between markers. Zoom changes resize titles only when the
 * zoom crosses 12, and scheduleStyleRefresh restyles the recorded markers on a pool thread after a
 * mode change.
 */
package com.huawei.maps.businessbase.mark;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.huawei.map.mapapi.model.BitmapDescriptor;
import com.huawei.map.mapapi.model.BitmapDescriptorFactory;
import com.huawei.map.mapapi.model.CustomPoi;
import com.huawei.map.mapapi.model.CustomPoiOptions;
import com.huawei.map.mapapi.model.LatLng;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.manager.MapHelper;
import com.huawei.maps.businessbase.traceless.TracelessModeHelper;
import com.huawei.maps.businessbase.utils.CollectInfoUtil;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages the map markers of collected places of interest
 */
public class CollectManager {
    private static final String TAG = "CollectManager";

    /**
     * Title text size used above DEFAULT_ZOOM; at or below it, buildPoiOptions and onZoomChanged
     * set the title size to 0 instead.
     */
    private static final int POI_MARKER_TITLE_SIZE = 12;
    private static final int POI_MARKER_ORDER = 2;
    /**
     * Horizontal center and bottom edge of the icon, so the icon's lower tip sits on the place's
     * coordinate.
     */
    private static final float DEFAULT_ANCHOR_X = 0.5f;
    private static final float DEFAULT_ANCHOR_Y = 1.0f;
    /**
     * Title threshold: a zoom strictly above 12 shows titles, and 12 itself counts as below.
     */
    private static final float DEFAULT_ZOOM = 12F;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built manager
     * to other threads.
     */
    public static volatile CollectManager instance;

    /**
     * Zoom at the last threshold crossing; it starts at 0, so the first reported zoom above 12
     * counts as a crossing.
     */
    public float lastZoom;
    /**
     * Latest zoom given to onZoomChanged; buildPoiOptions reads it to pick the title size of new
     * markers.
     */
    public float zoom;
    /**
     * Icon cache keyed by hashed account id, folder data and the dark flag; it is a plain HashMap,
     * so getMarkerIcon reads and writes it only inside synchronized (markerIcons).
     */
    public HashMap<String, BitmapDescriptor> markerIcons = new HashMap<String, BitmapDescriptor>();
    /**
     * Live markers by collect key; a concurrent map, so the pool-thread restyle can iterate while
     * other threads add or remove entries.
     */
    public ConcurrentHashMap<String, CustomPoi> markers = new ConcurrentHashMap<>();

    /**
     * Drops the singleton so the next getInstance builds a manager with empty tables; markers
     * already on the map are not removed here.
     */
    public static void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Draws the drawable at its intrinsic size into a new bitmap, using RGB_565 only for opaque
     * drawables so that transparent icons keep their alpha.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static CollectManager getInstance() {
        if (instance == null) {
            synchronized (CollectManager.class) {
                if (instance == null) {
                    instance = new CollectManager();
                }
            }
        }
        return instance;
    }

    /**
     * Re-renders the collect markers with the icons and colors of the current UI mode.
     */
    private void applyDarkModeStyles() {
        // With nothing recorded there is nothing to restyle.
        if (markers == null || markers.size() == 0) {
            LogM.logDebug(TAG, "mark is null");
            return;
        }

        long startTime = System.currentTimeMillis();

        // Walk through the markers and update their appearance for the current mode
        for (Map.Entry<String, CustomPoi> markerEntry : markers.entrySet()) {
            CustomPoi customPoi = markerEntry.getValue();
            // Only markers tagged with a CollectInfo by attachMarker or updateMarker can be
            // restyled, since icon and colors are derived from that info.
            if (customPoi == null || customPoi.getTag() == null || !(customPoi.getTag() instanceof CollectInfo)) {
                continue;
            }
            CollectInfo collectPoiInfo = (CollectInfo) customPoi.getTag();
            if (collectPoiInfo != null) {
                // Refresh icon for current dark mode
                customPoi.setIcon(getMarkerIcon(collectPoiInfo));
                // Refresh title color per-item via each info's folder resource
                customPoi.setTitleColor(CommonUtil.getContext().getColor(
                    CollectInfoUtil.getFolderIconRes(collectPoiInfo)));
                // Refresh title stroke color to match current theme
                customPoi.setTitleStrokeColor(CommonUtil.getContext().getColor(
                    CollectInfoUtil.getRoadNameStrokeColor()));
            }
        }

        long costTime = System.currentTimeMillis() - startTime;
        LogM.logDebug(TAG, "marker dark change time:" + costTime);
    }

    /**
     * Skipped in traceless mode. A key that is already recorded is updated in place rather than
     * added again, so one key never maps to two markers.
     */
    public void addMarker(CollectInfo collectInfo) {
        if (TracelessModeHelper.getInstance().isEnabled()) {
            return;
        }

        if (collectInfo == null) {
            LogM.logError(TAG, "info is null");
            return;
        }

        String customPoiKey = CollectInfoUtil.getCollectKey(collectInfo);

        if (TextUtils.isEmpty(customPoiKey)) {
            LogM.logError(TAG, "addCollectMarker failed, customPoiKeyis null ");
            return;
        }

        if (markers.containsKey(customPoiKey)) {
            LogM.logWarning(TAG, "showMarker in map handleAddedMarkerChange");
            updateMarker(customPoiKey, collectInfo);
            return;
        }

        LogM.logWarning(TAG, "showMarker in map addSuccess");
        CustomPoiOptions customPoiOptions = buildPoiOptions(collectInfo);

        // Clears anything stored under the key before the new marker is recorded.
        removeMarkerByKey(customPoiKey);
        // The map call can return null; attachMarker then records nothing.
        CustomPoi customPoi = MapHelper.getInstance().addCustomPoi(customPoiOptions);
        attachMarker(collectInfo, customPoiKey, customPoi);
    }

    public final CustomPoiOptions buildPoiOptions(CollectInfo collectInfo) {
        // Example: zoom 13 gives title size 12, while zoom 12 or 8 gives 0.
        int showTitle = zoom > DEFAULT_ZOOM ? POI_MARKER_TITLE_SIZE : 0;
        LatLng latlng = new LatLng(collectInfo.getPoiLat(), collectInfo.getPoiLng());
        // The title falls back to the marked-location string when the place has no name, and the
        // title color comes from the item's folder resource.
        return new CustomPoiOptions()
            .anchor(DEFAULT_ANCHOR_X, DEFAULT_ANCHOR_Y)
            .position(latlng)
            .icon(getMarkerIcon(collectInfo))
            .order(POI_MARKER_ORDER)
            .titleColor(CommonUtil.getContext().getColor(CollectInfoUtil.getFolderIconRes(collectInfo)))
            .titleSize(showTitle)
            .titleStrokeColor(CommonUtil.getContext().getColor(CollectInfoUtil.getRoadNameStrokeColor()))
            .title(TextUtils.isEmpty(collectInfo.getPoiName()) ? CommonUtil.getString(
                R.string.marked_location) : collectInfo.getPoiName());
    }

    /**
     * Records a newly placed marker. Markers whose key equals the description or hint value are
     * stored but kept hidden, as setMarkersVisible and setMarkerVisible also do.
     */
    public final void attachMarker(CollectInfo collectInfo, String customPoiKey, CustomPoi customPoi) {
        if (customPoi == null) {
            LogM.logInfo(TAG, "HuaWeiMap is empty, could not add marker");
            return;
        }
        // Set the visibility status of the collection point
        if (!SettingUtil.getInstance().isFavoriteShow()) {
            customPoi.setVisible(false);
        }

        // The tag lets updateMarker and applyDarkModeStyles read back the info the marker was
        // drawn from.
        customPoi.setTag(collectInfo);
        if (!TextUtils.isEmpty(customPoiKey)) { // to avoid error marker
            markers.put(customPoiKey, customPoi);
            if (customPoiKey.equals(CollectUiUtil.getDescription()) || customPoiKey.equals(CollectUiUtil.getHint())) {
                customPoi.setVisible(false);
            }
        } else {
            LogM.logError(TAG, "addCollectMarker success, but customPoiKey is empty. error marker.");
        }
    }

    /**
     * Get the icon for the mark according to the type of mark
     *
     * @param collectInfo collectInfo
     * @return BitmapDescriptor
     */
    public final BitmapDescriptor getMarkerIcon(CollectInfo collectInfo) {
        // The icon is drawn 20 by 24 dp, converted to pixels for the current display.
        int width = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 20.0f);
        int height = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 24.0f);
        String key;
        boolean isDarkModeEnabled = UIModeUtil.isDarkMode();
        // include night mode in cache key so light/dark use different icons
        if (collectInfo.folderTag == 2 && (collectInfo.getCustomFolderType() != 0 || collectInfo.getCustomFolderColor() != 0)) {
            // Custom folders with a nonzero type or color are keyed by type and color so each pin
            // style is cached separately; other items are keyed by folderTag. Example: folderTag 1
            // in light mode gives the hash followed by "1false", and custom type 3 with color 5 in
            // dark mode gives the hash followed by "35true".
            key = DigestUtil.hashString(AccountFactory.getAccountApi().getUid()) + collectInfo.getCustomFolderType()
                + collectInfo.getCustomFolderColor() + isDarkModeEnabled;
        } else {
            key = DigestUtil.hashString(AccountFactory.getAccountApi().getUid()) + collectInfo.folderTag + isDarkModeEnabled;
        }
        // The check and the insert share one lock, so two threads building the same key end up
        // with one cached descriptor.
        synchronized (markerIcons) {
            if (!markerIcons.containsKey(key)) {
                Drawable drawable = CommonUtil.getDrawable(
                        CollectIconUtil.getCollectIconRes(collectInfo, isDarkModeEnabled));
                BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(
                        Bitmap.createScaledBitmap(drawableToBitmap(drawable), width, height, true));
                markerIcons.put(key, icon);
            }

            return markerIcons.get(key);
        }
    }

    /**
     * Leaves the marker alone only when the stored info equals the new one and the folder type,
     * color and tag also match. Any difference redraws the icon and colors and swaps the tag.
     * Unknown keys and untagged markers are ignored.
     */
    public final void updateMarker(String customPoiKey, CollectInfo collectInfo) {
        CustomPoi customPoi = markers.get(customPoiKey);
        if (customPoi == null || customPoi.getTag() == null || !(customPoi.getTag() instanceof CollectInfo)) {
            return;
        }
        CollectInfo collectPoiInfo = (CollectInfo) customPoi.getTag();
        if (isSameInfo(collectPoiInfo, collectInfo)) {
            if (collectInfo.getCustomFolderType() == collectPoiInfo.getCustomFolderType()
                && collectInfo.getCustomFolderColor() == collectPoiInfo.getCustomFolderColor()
                && collectInfo.folderTag == collectPoiInfo.folderTag) {
                // same collect point
                return;
            }
        }
        customPoi.setIcon(getMarkerIcon(collectInfo));
        // title color from per-item folder resource
        customPoi.setTitleColor(CommonUtil.getContext().getColor(
            CollectInfoUtil.getFolderIconRes(collectInfo)));
        customPoi.setTitleStrokeColor(CommonUtil.getContext().getColor(CollectInfoUtil.getRoadNameStrokeColor()));
        customPoi.setTag(collectInfo);
    }

    /**
     * Returns false when either side is null and otherwise defers to CollectInfo.equals.
     */
    public final boolean isSameInfo(CollectInfo collectInfo1, CollectInfo collectInfo2) {
        if (ObjectUtil.isNull(collectInfo1) || ObjectUtil.isNull(collectInfo2)) {
            return false;
        }

        return collectInfo2.equals(collectInfo1);
    }

    public void removeMarker(CollectInfo collectInfo) {
        String customPoiKey = CollectInfoUtil.getCollectKey(collectInfo);
        removeMarkerByKey(customPoiKey);
    }

    /**
     * Empty keys are ignored. The marker is taken off the map before its entry leaves the table.
     */
    public final void removeMarkerByKey(String customPoiKey) {
        if (TextUtils.isEmpty(customPoiKey)) {
            return;
        }

        if (markers.containsKey(customPoiKey)) {
            CustomPoi customPoi = markers.get(customPoiKey);
            if (customPoi != null) {
                customPoi.remove();
            } else {
                LogM.logError(TAG, "removeCollectMarker failed, customPoi is null...");
            }
            markers.remove(customPoiKey);
        }
    }

    /**
     * The argument is forced to false when collecting is enabled, traceless mode is on or
     * favorites are hidden. The description and hint markers are hidden whatever the result.
     */
    public void setMarkersVisible(boolean pending) {
        if (CollectUiUtil.isCollectEnabled()) {
            pending = false;
        }
        if (TracelessModeHelper.getInstance().isEnabled()) {
            pending = false;
        }
        // The status when the user does not set a point of interest for display or hide
        if (!SettingUtil.getInstance().isFavoriteShow()) {
            pending = false;
        }

        // Looked up once so that the loop can compare markers by reference.
        CustomPoi descCustomPoi = markers.get(CollectUiUtil.getDescription());
        CustomPoi hintCustomPoi = markers.get(CollectUiUtil.getHint());

        for (CustomPoi customPoi : markers.values()) {
            if (customPoi != descCustomPoi && customPoi != hintCustomPoi) {
                customPoi.setVisible(pending);
            } else {
                customPoi.setVisible(false);
            }
        }
    }

    /**
     * The zoom is stored on every call, but titles are resized only on a crossing. Example: last
     * 11 and now 13 sets size 12 on all markers, and a later 14 changes nothing.
     */
    public void onZoomChanged(float zoom) {
        this.zoom = zoom;
        if (!crossesZoomThreshold(zoom, this.lastZoom)) {
            return;
        }

        int showTitle = zoom > DEFAULT_ZOOM ? POI_MARKER_TITLE_SIZE : 0;
        lastZoom = zoom;
        LogM.logWarning(TAG, "The current zoom == " + zoom);
        for (CustomPoi customPoi : markers.values()) {
            customPoi.setTitleSize(showTitle);
        }
    }

    /**
     * Hides the marker of the given key and shows the previously pending one again
     * @param pendingText key of the marker to hide
     */
    public void selectMarker(String pendingText) {
        // When the pending flag is off, the marker of the previous selection is shown again before
        // the new one is hidden. setMarkerVisible writes its visibility into the pending flag, so
        // for a non-empty key this call leaves the flag false.
        if (!MapHelper.getInstance().isPendingFlag()) {
            CollectManager.getInstance().setMarkerVisible(MapHelper.getInstance().getPoiTitle(), true);
        }
        MapHelper.getInstance().setPoiTitle(pendingText);
        CollectManager.getInstance().setMarkerVisible(pendingText, false);
    }

    /**
     * Stores the requested visibility, after forcing it false when collecting is enabled, as
     * MapHelper's pending flag even when the key has no marker. Only an empty key returns before
     * the flag is set.
     */
    public void setMarkerVisible(String customPoiKey, boolean pending) {
        if (TextUtils.isEmpty(customPoiKey)) {
            return;
        }

        if (CollectUiUtil.isCollectEnabled()) {
            pending = false;
        }

        MapHelper.getInstance().setPendingFlag(pending);

        if (markers.containsKey(customPoiKey)) {
            CustomPoi customPoi = markers.get(customPoiKey);
            // The description and hint markers are always hidden
            if (customPoiKey.equals(CollectUiUtil.getDescription()) || customPoiKey.equals(CollectUiUtil.getHint())) {
                customPoi.setVisible(false);
            } else if (customPoi != null) {
                customPoi.setVisible(pending);
            }
        }
    }

    public boolean hasMarker(String customPoiKey) {
        if (TextUtils.isEmpty(customPoiKey)) {
            return false;
        }

        return markers.containsKey(customPoiKey);
    }

    /**
     * Check if the zoom moved across the title display threshold
     */
    public final boolean crossesZoomThreshold(float currentZoom, float previousZoom) {
        // 12 counts as below. Example: 11 to 13 returns true, while 13 to 14 or 12 to 8 returns
        // false.
        boolean bothAbove = currentZoom > DEFAULT_ZOOM && previousZoom > DEFAULT_ZOOM;
        boolean bothBelowOrEqual = currentZoom <= DEFAULT_ZOOM && previousZoom <= DEFAULT_ZOOM;
        if (bothAbove || bothBelowOrEqual) {
            LogM.logWarning(TAG, "The current zoom is the same as the last time");
            return false;
        }
        return true;
    }

    /**
     * Schedule a background re-render of the collect markers to match the current UI mode.
     */
    public void scheduleStyleRefresh() {
        // Returns at once; the restyle runs on a pool thread and reads the dark flag there.
        ThreadPoolManager.getInstance().execute(this::applyDarkModeStyles);
    }
}
