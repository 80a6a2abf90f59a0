/*
 * Holds shared settings and state for function description tip popups. It keeps a display duration
 * constant, a shared lock object, pixel margins and an offset converted from dp per instance, the
 * current popup window, and a map of tips already shown, keyed by string.
 */
package com.huawei.maps.businessbase.tipviewhelper;

import android.widget.PopupWindow;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class FunctionDescriptionTipsHelper {
    public static final Long displayDuration = 5000L;
    public static final Object lock = new Object();

    public int horizontalMargin;
    public int verticalMargin;
    public int offset = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 3);

    public PopupWindow popupWindow = null;

    public HashMap<String, Boolean> shownTipsMap = new HashMap<>();

    {
        horizontalMargin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 5);
        verticalMargin = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16);
    }

    public interface TipsType {
        @Retention(RetentionPolicy.SOURCE)
        @interface TipsTypeDef {
        }
    }

}
