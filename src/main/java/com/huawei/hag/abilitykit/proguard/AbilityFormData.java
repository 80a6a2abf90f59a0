/*
 * Plain holder that pairs an acquired form's view with its AbilityBasicInfo. AbilityFormCallback
 * fills it and leaves formView null on its error path; toString joins both fields for logging.
 */
package com.huawei.hag.abilitykit.proguard;

import android.view.View;

import com.huawei.hag.abilitykit.entities.AbilityBasicInfo;

/**
 * AbilityFormData
 *
 */
public class AbilityFormData {
    /**
     * 动态卡片 View
     */
    public View formView;

    /**
     * 信息
     */
    public AbilityBasicInfo faDetails;

    @Override
    public String toString() {
        return "AbilityFormData{"
            + "formView=" + formView
            + ", faDetails=" + faDetails
            + '}';
    }
}
