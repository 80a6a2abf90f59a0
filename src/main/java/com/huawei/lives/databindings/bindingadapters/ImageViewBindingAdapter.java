/*
 * Image-related binding adapters that send URLs, files and aspect ratios to ImageLoader or to
 * layout params. The URL adapters share one pattern: with an empty URL they set a fallback
 * drawable directly, and otherwise they leave placeholder and error display to ImageLoader. The
 * corner radius comes either from the roundingRadius attribute or from the
 * emui_corner_radius_mediums dimension. setRatio has an effect only when the FrameLayout's layout
 * params are ConstraintLayout params, and setCircleImgUrl passes its arguments on without checks.
 */
package com.huawei.lives.databindings.bindingadapters;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.lives.utils.RoundedCornersTransformation;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.File;

/**
 * image view binding adapter
 */
public class ImageViewBindingAdapter {
    private static final String TAG = "ImageViewBindingAdapter";

    /**
     * corner image url
     *
     * @param imageView imageView
     * @param url url
     * @param placeHolder placeHolder
     * @param error error
     * @param roundingRadius roundingRadius
     */
    @BindingAdapter(
            requireAll = false,
            value = {"cornerImageUrl", "placeHolder", "error", "roundingRadius"})
    public static void setCornerImageUrl(
            ImageView imageView,
            String url,
            Drawable placeHolder,
            Drawable error,
            float roundingRadius) {
        // With no URL, the error drawable takes precedence over the placeholder; if both are null,
        // the image view keeps its current drawable.
        if (StringUtils.isEmpty(url)) {
            if (error != null) {
                imageView.setImageDrawable(error);
            } else if (placeHolder != null) {
                imageView.setImageDrawable(placeHolder);
            }
        } else {
            // When the attribute is absent, roundingRadius arrives as the primitive default 0, so
            // zero or a negative value falls through to the dimension resource.
            if (roundingRadius > 0) {
                // Adding 0.5 before the int cast rounds a positive radius to the nearest pixel:
                // 7.4 becomes 7 and 7.5 becomes 8.
                ImageLoader.loadRoundedImageWithDrawables(
                        imageView,
                        url,
                        (int) (roundingRadius + 0.5f),
                        placeHolder,
                        error
                );
            } else {
                ImageLoader.loadRoundedImageWithDrawables(
                        imageView,
                        url,
                        ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                        placeHolder,
                        error
                );
            }
        }
    }

    /**
     * set image
     *
     * @param imageView imageView
     * @param url url
     * @param placeHolder placeHolder
     * @param error error
     */
    @BindingAdapter(requireAll = false, value = {"imageUrl", "placeHolder", "error"})
    public static void setImageUrl(
            ImageView imageView, String url, Drawable placeHolder, Drawable error) {
        // This uses the same fallback order as the corner adapter: error first, then the
        // placeholder, and otherwise nothing changes.
        if (StringUtils.isEmpty(url)) {
            if (error != null) {
                imageView.setImageDrawable(error);
            } else if (placeHolder != null) {
                imageView.setImageDrawable(placeHolder);
            }
        } else {
            // An exception thrown while starting the load is caught and logged, so it does not
            // propagate out of the binding pass.
            try {
                ImageLoader.loadImageWithCallback(url,
                        imageView,
                        placeHolder,
                        error,
                        null);
            } catch (Exception ex) {
                Logger.error(TAG, "glideRequestGif found exception.");
            }
        }
    }

    /**
     * setPartialCornerImageUrl
     *
     * @param view view
     * @param url url
     * @param placeholderResId placeholderResId
     * @param errorResId errorResId
     * @param radiusId radiusId
     * @param cornerType cornerType
     */
    @BindingAdapter(
            requireAll = false,
            value = {"partialCornerImageUrl", "placeholderResId", "errorResId", "radiusId", "cornerType",})
    public static void setPartialCornerImageUrl(
            ImageView view,
            String url,
            @DrawableRes int placeholderResId,
            @DrawableRes int errorResId,
            @DrawableRes int radiusId,
            RoundedCornersTransformation.CornerType cornerType) {
        // With no url, placeholderResId is checked before errorResId, and -1 or 0 means the
        // attribute is absent.
        if (StringUtils.isEmpty(url)) {
            if (placeholderResId > 0) {
                view.setImageDrawable(ResUtils.getDrawable(placeholderResId));
            } else if (errorResId > 0) {
                view.setImageDrawable(ResUtils.getDrawable(errorResId));
            }
        } else {
            // The corner radius always comes from emui_corner_radius_mediums; placeholderResId is
            // passed in the placeholder position.
            ImageLoader.loadCroppedRoundedImage(
                view,
                url,
                    ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                placeholderResId,
                errorResId,
                0,
                    cornerType);
        }
    }

    /**
     * set image from file
     *
     * @param imageView imageView
     * @param file file
     */
    @BindingAdapter("imgFile")
    public static void setImageFromFile(ImageView imageView, File file) {
        // A null view, a null file or a file that does not exist at binding time is logged and
        // skipped, and the view keeps its current image.
        if (imageView == null || file == null || !file.exists()) {
            Logger.error(TAG, "setImageFromFile failed!");
            return;
        }
        ImageLoader.loadFileImage(file, imageView);
    }

    /**
     * set ratio
     *
     * @param view frameLayout
     * @param ratio ratio
     */
    @BindingAdapter("ratio")
    public static void setRatio(FrameLayout view, String ratio) {
        if (view == null) {
            return;
        }
        // Only ConstraintLayout.LayoutParams carries dimensionRatio; when the cast yields null,
        // the ratio is dropped.
        ConstraintLayout.LayoutParams params =
                ClassCastUtils.cast(
                        view.getLayoutParams(), ConstraintLayout.LayoutParams.class);
        if (params == null) {
            return;
        }
        // The ratio uses ConstraintLayout's string form, such as "16:9" or "H,16:9". Setting the
        // params again requests a layout so the new ratio takes effect.
        params.dimensionRatio = ratio;
        view.setLayoutParams(params);
    }

    /**
     * setCircleImgUrl
     *
     * @param imageView imageView
     * @param url url
     * @param placeHolder placeHolder
     */
    @BindingAdapter(requireAll = false, value = {"circleImgUrl", "placeHolder"})
    public static void setCircleImgUrl(ImageView imageView, String url, int placeHolder) {
        // When the placeHolder attribute is missing it arrives as 0, and how that and a null URL
        // are handled is left to loadCircleImage.
        ImageLoader.loadCircleImage(imageView, url, placeHolder);
    }
}
