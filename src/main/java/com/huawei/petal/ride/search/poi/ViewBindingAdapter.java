/*
 * Data-binding adapters that copy a view's height into LiveData and clear its focus when asked.
 */
package com.huawei.petal.ride.search.poi;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;

/**
 * 为布局中的属性赋值
 *
 */
public class ViewBindingAdapter {
    // 固定窗口高度用
    @BindingAdapter("viewHeight")
    public static void getViewHeight(View view, MapMutableLiveData<MapMutableLiveData<Integer>> heightLiveData) {
        // The bound value wraps the target LiveData; when no target is set, nothing is posted.
        MapMutableLiveData<Integer> live = heightLiveData.getValue();
        if (live != null) {
            // post queues the read on the view's message queue, so the height is taken after
            // pending layout rather than at bind time.
            view.post(() -> live.setValue(view.getHeight()));
        }
    }

    @BindingAdapter("clearFocus")
    public static void clearFocus(View view, boolean clearFocus) {
        // A false value does nothing and does not give focus back.
        if (clearFocus) {
            view.clearFocus();
        }
    }

    @BindingAdapter("plainViewHeight")
    public static void getPlainViewHeight(View view, MapMutableLiveData<Integer> heightLiveData) {

        if (heightLiveData != null) {
            // Same deferred read as getViewHeight, but here the target LiveData is bound directly.
            view.post(() -> heightLiveData.setValue(view.getHeight()));
        }
    }
}
