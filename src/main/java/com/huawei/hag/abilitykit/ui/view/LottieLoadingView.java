/*
 * Shows a loading state made of a Lottie animation and an icon, both styled from a bitmap the
 * caller supplies. Every constructor calls initView, which inflates the layout and looks up the
 * two child views the setters rely on. setLottieAnimationLoadingIcon crops the bitmap, hands it to
 * Glide for the icon with rounded corners and a default drawable as placeholder or on error, then
 * fades the icon in through fadeView. setLottieAnimationLoadingColor picks the bitmap's vibrant
 * Palette colour, or a default, and defers applyColor until a composition has loaded, since key
 * paths resolve only against loaded content.
 */
package com.huawei.hag.abilitykit.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.hag.abilitykit.R;
import com.huawei.hag.abilitykit.proguard.RoundedCornerTransformation;
import com.huawei.hag.abilitykit.proguard.AbilityKitLog;

import java.lang.ref.WeakReference;
import java.util.List;

public class LottieLoadingView extends RelativeLayout {
    private static final String TAG = "LottieLoadingView";

    public View rootView;

    public ImageView iconView;

    public LottieAnimationView lottieView;

    public Context context;

    /**
     * The context is held both weakly here and strongly in the context field; the Glide call reads
     * this reference, while the resource lookups use the strong one.
     */
    public WeakReference<Context> contextRef;

    public LottieLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public LottieLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LottieLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        contextRef = new WeakReference<>(context);
        this.context = context;
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so rootView refers to this layout itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.kit_lottie_loading_layout, this);
        lottieView = rootView.findViewById(R.id.lottie_animation_view);
        lottieView.setRenderMode(RenderMode.HARDWARE);
        iconView = rootView.findViewById(R.id.lottie_loading_icon);
    }

    /**
     * 渐变展示view
     */
    public final void fadeView(final View view, float startAlpha, float endAlpha, int durationMillis, float alphaMiddle) {
        if (view == null) {
            AbilityKitLog.logError(TAG, "crossFadeBezier: view is null");
            return;
        }
        // Three values split the animation's fraction into two equal segments, so alpha runs from
        // startAlpha to alphaMiddle over the first half and on to endAlpha over the second.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(startAlpha, alphaMiddle, endAlpha);
        alphaAnimator.addUpdateListener(animation -> {
            Object alphaObject = animation.getAnimatedValue();
            if (alphaObject instanceof Float) {
                view.setAlpha((Float) alphaObject);
            } else {
                AbilityKitLog.logError(TAG, "alphaAnimator value is null");
            }
        });
        alphaAnimator.setDuration(durationMillis);
        alphaAnimator.start();
    }

    public void setLottieAnimationLoadingIcon(Bitmap bitmap) {
        if (iconView == null) {
            AbilityKitLog.logError(TAG, "setLottieAnimationLoadingIcon: mIconView is null");
            return;
        }
        if (bitmap == null) {
            AbilityKitLog.logError(TAG, "setLottieAnimationLoadingIcon: bitmap is null");
            return;
        }

        // Crops a square of 44/64 of the shorter side, offset equally from the top-left corner;
        // for a 128x100 bitmap, 100*44/64f = 68.75 truncates to 68 and the offset is (100-68)/2 =
        // 16, giving a 68x68 crop at (16,16), centred in the left 100x100 square rather than
        // across the whole width.
        int minWH = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int targetSize = (int) (minWH * 44 / 64f);

        int offsetX = (minWH - targetSize) / 2;
        int offsetY = (minWH - targetSize) / 2;

        Bitmap compressedBitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, targetSize, targetSize);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_hag_default)
                .transform(new RoundedCornerTransformation(0, context.getResources().
                        getDimensionPixelSize(R.dimen.ui_48_dp)))
                .error(R.drawable.ic_hag_default);

        Glide.with(contextRef.get())
                .load(compressedBitmap)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(requestOptions)
                .into(iconView);

        // Fades the icon in over 500 ms, reaching 0.2 alpha halfway before climbing to full
        // opacity.
        fadeView(iconView, 0, 1, 500, 0.2f);
    }

    private void applyColor(int color, LottieComposition composition) {
        // The ** wildcard matches every key path in the loaded composition, so the loop recolours
        // all layers.
        List<KeyPath> keyPathList = lottieView.resolveKeyPath(new KeyPath("**"));
        if (keyPathList == null || keyPathList.isEmpty()) {
            AbilityKitLog.logError(TAG, "keyPathList is invalid");
            return;
        }
        // Fill COLOR and STROKE_COLOR are both overridden with the same constant, so filled and
        // outlined shapes end up one colour; each callback ignores the frame info and returns that
        // colour on every frame.
        for (KeyPath path : keyPathList) {
            AbilityKitLog.logInfo(TAG, path.keysToString());
            lottieView.addValueCallback(path, LottieProperty.COLOR, new SimpleLottieValueCallback<Integer>() {
                @Override
                public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                    return color;
                }
            });
            lottieView.addValueCallback(path, LottieProperty.STROKE_COLOR, new SimpleLottieValueCallback<Integer>() {
                @Override
                public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                    return color;
                }
            });
        }
    }

    public void setLottieAnimationLoadingColor(Bitmap bitmap) {
        if (lottieView == null) {
            AbilityKitLog.logError(TAG, "mLottieAnimationView is null");
            return;
        }
        // Starts from the resource default and keeps it when no bitmap is given or Palette finds
        // no vibrant swatch.
        int color = ContextCompat.getColor(context, R.color.kit_form_manager_loading_icon_default_color);
        if (bitmap == null) {
            AbilityKitLog.logWarn(TAG, "bitmap is null, use default");
        } else {
            Palette.Swatch swatch = Palette.from(bitmap).generate().getVibrantSwatch();
            if (swatch != null) {
                color = swatch.getRgb();
            } else {
                AbilityKitLog.logWarn(TAG, "vibrantSwatch is null, use default");
            }
        }

        // 动画加载完成后再设置颜色
        int finalColor = color;
        // Each call registers another listener; none is removed here.
        lottieView.addLottieOnCompositionLoadedListener(composition -> applyColor(finalColor, composition));
    }
}
