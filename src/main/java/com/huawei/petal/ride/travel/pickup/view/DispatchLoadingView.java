/*
 * Lottie animation view for the dispatch loading screen; a data-binding attribute switches it
 * between light and dark artwork.
 */
package com.huawei.petal.ride.travel.pickup.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

public class DispatchLoadingView extends LottieAnimationView {
    public DispatchLoadingView(Context context) {
        super(context);
    }

    public DispatchLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The toggleLightDark attribute picks the dark or the light asset folder together with its
     * JSON file, so each animation loads images from its own folder.
     */
    @BindingAdapter(value = "toggleLightDark")
    public static void applyLightDarkAnimation(DispatchLoadingView view, boolean isDark) {
        if (isDark) {
            view.setImageAssetsFolder("animateCallingCarDark");
            view.setAnimation("animateCallingCarDark.json");
        } else {
            view.setImageAssetsFolder("animateCallingCar");
            view.setAnimation("animateCallingCar.json");
        }
        // A repeat count of -1 loops forever, and playback is started each time the attribute is
        // bound.
        view.setRepeatCount(-1);
        view.playAnimation();
    }
}
