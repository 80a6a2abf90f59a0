/*
 * Keeps a visibility flag per common model type and pushes those flags, plus marker positions, to
 * the native map layer through MapController and nativeHandle. setVisibility only records a flag
 * in visibilityMap; nothing reaches the native side until refreshVisibility runs, so callers set
 * flags first and then refresh. Messages are logged and, when callback is set, forwarded with a
 * timestamp.
 */
package com.huawei.armap.arnavi.provider.ar;

import android.util.Log;

import com.huawei.armap.MapController;
import com.huawei.armap.arnavi.utils.ErrorThrower;
import com.huawei.armap.mapapi.ArCommonModelType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CommonModelManager extends BaseModelManager {
    private static final String TAG = "CommonModelManager";

    public volatile long nativeHandle;

    /**
     * 所有模型的可见性设置
     */
    public Map<Integer, Boolean> visibilityMap;

    public MapController mapController;
    public ErrorThrower callback;

    public void refreshVisibility() {
        // Skips the native call when no controller is attached or the handle is still 0.
        if (null == mapController || 0 == nativeHandle) {
            log("refreshVisibility failed");
            return;
        }

        // Order is fixed: arrow, turn cross, distance guide, end, out of sight. Types with no
        // stored flag default to true for the arrow and false for the rest.
        boolean[] isVisibleArray = new boolean[] {
                visibilityMap.getOrDefault(ArCommonModelType.NAVI_ARROW.getTypeCode(), true), // 正常导航箭头
                visibilityMap.getOrDefault(ArCommonModelType.TURN_CROSS.getTypeCode(), false), // 路口引导
                visibilityMap.getOrDefault(ArCommonModelType.DISTANCE_GUIDE.getTypeCode(), false), // 指引距离
                visibilityMap.getOrDefault(ArCommonModelType.END.getTypeCode(), false), // 终点
                visibilityMap.getOrDefault(ArCommonModelType.OUT_OF_SIGHT.getTypeCode(), false), // 偏航
        };

        mapController.nativeSetVisibleState(nativeHandle, isVisibleArray);
    }

    /**
     * 设置模型位置
     * 
     * @param modelType 模型类型
     * @param id 模型编号，如果有多个同类模型的话，每一个模型给一个不同的编号即可
     * @param position 模型位置
     */
    public void setMarkerPosition(ArCommonModelType modelType, int id, double[] position) {
        // Expects mapController to be set; unlike refreshVisibility, no null or zero-handle check
        // is made here.
        mapController.nativeSetMarkerPosition(nativeHandle, modelType.getTypeCode(), id, position);
    }

    /**
     * 设置模型的可见性
     * 
     * @param type 模型类型
     * @param isVisible 是否可见
     */
    public void setVisibility(ArCommonModelType type, boolean isVisible) {
        visibilityMap.put(type.getTypeCode(), isVisible);
    }

    /**
     * Error log.
     *
     * @param item message
     */
    public final void log(String item) {
        String timeFormat = "yyyy/MM/dd HH:mm:ss";
        Log.d(TAG, item);
        if (callback != null) {
            // The forwarded text is the formatted date, the tag and the message, e.g. "<date>
            // CommonModelManager: refreshVisibility failed".
            String date = new SimpleDateFormat(timeFormat, Locale.ENGLISH).format(new Date());
            String text = String.format("%s %s: %s", date, TAG, item);
            callback.fail(text);
        }
    }
}
