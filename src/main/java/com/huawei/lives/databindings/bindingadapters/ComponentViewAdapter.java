/*
 * Data-binding adapters that pass layout attribute values to component views: widget content
 * lists, a click action, and activity, fragment and tab names. Each adapter returns without
 * touching the view when the view is null or the value is null or empty. When a bound value
 * becomes empty, the view therefore keeps its earlier data or setting instead of being cleared.
 * setComponentData hands the list to setData, while addComponentData and addSignComponentData hand
 * it to addData; addSignComponentData does this on a CustomRecyclerView instead of a
 * ComponentView.
 */
package com.huawei.lives.databindings.bindingadapters;

import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.widget.CustomRecyclerView;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

/**
 * ComponentViewAdapter
 */
public class ComponentViewAdapter {
    private static final String TAG = "ComponentViewAdapter";

    /**
     * 设置组件数据
     *
     * @param componentView 组件View
     * @param data 组件數據
     */
    @BindingAdapter(requireAll = false, value = "android:setComponentData")
    public static void setComponentData(ComponentView componentView, List<WidgetContent> data) {
        if (componentView == null) {
            return;
        }
        // Because requireAll is false, this adapter also runs when the attribute is absent; data
        // then arrives as null, and this check returns and leaves the existing data in place.
        if (ArrayUtils.isNullOrEmpty(data)) {
            return;
        }
        componentView.setData(data);
    }

    /**
     * 添加组件数据
     *
     * @param componentView 组件View
     * @param data 组件數據
     */
    @BindingAdapter("android:addSignComponentData")
    public static void addSignComponentData(CustomRecyclerView componentView, List<WidgetContent> data) {
        if (componentView == null) {
            return;
        }
        // An empty list is ignored rather than passed to addData, so nothing is appended.
        if (ArrayUtils.isNullOrEmpty(data)) {
            return;
        }
        componentView.addData(data);
    }

    /**
     * 添加组件数据
     *
     * @param componentView 组件View
     * @param data 组件數據
     */
    @BindingAdapter("android:addComponentData")
    public static void addComponentData(ComponentView componentView, List<WidgetContent> data) {
        if (componentView == null) {
            return;
        }
        // A null or empty list appends nothing and skips the debug log below.
        if (ArrayUtils.isNullOrEmpty(data)) {
            return;
        }
        Logger.debugObject(TAG, "addComponentData");
        componentView.addData(data);
    }

    /**
     * setComponentClickAction
     *
     * @param componentView ComponentView
     * @param clickAction clickAction
     */
    @BindingAdapter("android:setComponentClickAction")
    public static void setComponentClickAction(
            ComponentView componentView, Action1<WidgetFn> clickAction) {
        if (componentView == null) {
            return;
        }
        // A null action leaves any earlier click action installed, so binding null through this
        // attribute cannot remove a handler.
        if (clickAction == null) {
            return;
        }
        componentView.setOnClickAction(clickAction);
    }

    /**
     * set activity
     *
     * @param componentView ComponentView
     * @param activityName activityName
     */
    @BindingAdapter("android:activity")
    public static void setActivityName(ComponentView componentView, String activityName) {
        if (componentView == null) {
            return;
        }
        // An empty name is ignored, and the component keeps whatever activity name it had before.
        if (TextUtils.isEmpty(activityName)) {
            return;
        }
        componentView.setActivityName(activityName);
    }

    /**
     * set fragment
     *
     * @param componentView ComponentView
     * @param fragmentName fragmentName
     */
    @BindingAdapter("android:fragment")
    public static void setFragmentName(ComponentView componentView, String fragmentName) {
        if (componentView == null) {
            return;
        }
        // As with the activity name, an empty fragment name leaves the earlier one in place.
        if (TextUtils.isEmpty(fragmentName)) {
            return;
        }
        componentView.setFragmentName(fragmentName);
    }

    /**
     * setTabType
     *
     * @param componentView componentView
     * @param tabType tabType
     */
    @BindingAdapter("android:contentTabType")
    public static void setTabType(ComponentView componentView, String tabType) {
        if (componentView == null) {
            return;
        }
        // An empty tab type is skipped, so the previous tab type stays set on the component.
        if (TextUtils.isEmpty(tabType)) {
            return;
        }
        componentView.setTabType(tabType);
    }
}
