/*
 * Data-binding adapters that move layout parameters and padding between views and bound models.
 * One publishes a view's current layout params into a nested live data; the other two apply
 * padding or layout params from the model to the view, and each skips null input.
 */
package com.huawei.petal.ride.search.common;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.petal.ride.search.poi.ViewPaddingModel;

/**
 * Detail view binding methods
 */
public class DetailBindingAdapter {

    /**
     * Reads nothing from the model. It writes the view's current layout params into the inner live
     * data held by the outer one, and does nothing when the outer holds no inner live data.
     */
    @BindingAdapter("getLayoutParams")
    public static void getLayoutParams(final View view,
                                       final MapMutableLiveData<MapMutableLiveData<ViewGroup.LayoutParams>> testAdapter) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        MapMutableLiveData<ViewGroup.LayoutParams> mutableLiveData = testAdapter.getValue();
        if (mutableLiveData != null) {
            mutableLiveData.setValue(layoutParams);
        }
    }

    @BindingAdapter("viewPadding")
    public static void setViewPadding(final View view, final ViewPaddingModel model) {
        // A null model leaves the view's existing padding untouched.
        if (null == model) {
            return;
        }
        view.setPadding(model.getLeft(), model.getTop(), model.getRight(), model.getBottom());
    }

    @BindingAdapter("setMyLayoutParams")
    public static void setMyLayoutParams(final View view, final ViewGroup.LayoutParams params) {
        if (params == null) {
            return;
        }
        view.setLayoutParams(params);
    }
}
