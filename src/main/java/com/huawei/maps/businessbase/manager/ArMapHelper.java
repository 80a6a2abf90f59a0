/*
 * Tracks a map, its marker and the camera movement state so that auto zoom and the marker agree
 * once a camera move ends. onCameraMoveFinished turns auto zoom back on for navigation type 0 in
 * view mode 0 and clears the moving flag. It then stops the marker's animation and, if a pending
 * request exists, passes the marker's screen position to the map. markerLock guards the marker
 * during that step, and checkMapMissing gates every call on the map.
 */
package com.huawei.maps.businessbase.manager;

import android.graphics.Point;

import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.Dash;
import com.huawei.map.mapapi.model.Gap;
import com.huawei.map.mapapi.model.Marker;
import com.huawei.map.mapapi.model.PatternItem;
import com.huawei.map.mapapi.model.animation.Animation;
import com.huawei.maps.app.common.navi.NaviStateManager;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.utils.SettingUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArMapHelper {
    public static final PatternItem dashPattern = new Dash(12f);
    public static final PatternItem gapPattern = new Gap(8f);
    public static final List<PatternItem> dashGapPattern = Arrays.asList(dashPattern, gapPattern);

    public static final Object LOCK = new Object();

    public float autoZoomLevel = 0f;

    public HWMap map;
    public Marker marker;
    public Object markerLock = new Object();

    public boolean cameraMoving = false;
    /**
     * Starts true, so the first finished camera move with a marker present pushes the marker
     * position; onCameraMoveFinished then clears it, and nothing in this class sets it again.
     */
    public boolean autoZoomPending = true;

    public class MarkerCache {

    }

    public Map<Integer, MarkerCache> markerCaches = new HashMap<>();

    public static class CustomAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart() {

        }

        @Override
        public void onAnimationEnd() {

        }

    }

    public void onCameraMoveFinished() {
        int viewMode = SettingUtil.getInstance().getNavViewMode();
        LogM.logWarning("ArMapHelper", "move camera without marker finished.");
        if (NaviStateManager.isNaviStarted()) {
            // Auto zoom is re-enabled only while navigation has started, the navigation type is 0
            // and the view mode setting is 0; any other combination leaves the current zoom
            // setting unchanged.
            if (NaviStateManager.getNaviType() == 0 && viewMode == 0) {
                LogM.logWarning("AutoZoom", "isDrive cameraMoveFinishCallback");
                enableAutoZoom(true);
            }
        }
        cameraMoving = false;

        synchronized (markerLock) {
            if (marker != null) {
                marker.clearAnimation();
                if (autoZoomPending) {
                    autoZoomPending = false;
                    updateAutoZoomMarkerPosition();
                }

            }
        }
    }

    public boolean checkMapMissing() {
        if (map == null) {
            LogM.logError("ArMapHelper", "huaweiMap is null.");
            return true;
        }
        return false;
    }

    public void enableAutoZoom(boolean enabled) {
        if (this.checkMapMissing()) {
            return;
        }
        map.setAutoZoom(enabled);
    }

    public void updateAutoZoomMarkerPosition() {
        if (this.checkMapMissing()) {
            return;
        }
        if (marker != null) {
            // Converts the marker's geographic position into screen pixel coordinates, the form
            // setAutoZoomMarkerScreenPosition takes.
            Point screenPosition = map.getProjection().toScreenLocation(marker.getPosition());
            map.setAutoZoomMarkerScreenPosition(screenPosition.x, screenPosition.y);
        }
    }


}
