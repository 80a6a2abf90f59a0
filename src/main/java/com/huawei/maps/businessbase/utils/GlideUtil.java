/*
 * Static helpers that start Glide loads into image views, each combining a placeholder, an
 * optional error image, a crop or corner transformation and a listener. Pixel sizes are converted
 * from dp once, when the class loads. loadAvatarIfChanged keeps the last requested url in the
 * view's tag so it can skip reloading the same avatar. Its listener clears that tag on failure, so
 * the next call retries.
 */
package com.huawei.maps.businessbase.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.R;
import com.huawei.maps.businessbase.report.MapDevOpsReport;
import com.huawei.maps.commonui.utils.HwMapDisplayUtil;

/**
 * Glide Util
 */
public class GlideUtil {
    /**
     * Converted from 8, 16 and 4 dp when the class is initialized, so CommonUtil.getContext() must
     * already return a context by then. The values are not recomputed afterwards.
     */
    public static final int cornerRadius = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 8.0F);
    public static final int largeSpacing = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 16.0F);
    public static final int smallSpacing = HwMapDisplayUtil.dpToPxFloat(CommonUtil.getContext(), 4.0F);


    /**
     * Shared listener: a failed load whose model is a Uri is reported with its url, while other
     * models, such as String urls, are not reported. Returning false keeps Glide's own error
     * handling.
     */
    public static RequestListener reportingListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            if (model instanceof Uri) {
                String uri = ((Uri) model).toString();
                MapDevOpsReport.newBuilder("app_load_pic_url_fail").setUrl(uri).build().dispatchReport();
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            // Hands the drawable to the target through onLoadStarted, which view targets show like
            // a placeholder. It returns true so Glide skips its normal delivery.
            target.onLoadStarted(resource);
            return true;
        }
    };

    public static void loadCircleImage(Context context, ImageView imageView, String path) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.ic_img_load)
                .circleCrop()
                .into(imageView);
    }

    /**
     * load image with rounded corners
     */
    public static void loadRoundedImage(Context context, ImageView imageView, Uri uri) {
        // CenterCrop runs first, so the 8 dp corners are cut on the cropped image and sit at the
        // view's visible edges.
        Glide.with(context)
                .load(uri)
                .placeholder(R.drawable.ic_img_load)
                .error(R.drawable.ic_damage_card_pic)
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(cornerRadius)))
                .into(imageView);
    }

    /**
     * Load avatar image, skipped when the view already shows the same url
     */
    public static void loadAvatarIfChanged(Context context, ImageView imageView, String uri) {
        // The view's tag holds the last requested url unless its load failed. A non-blank url equal to it skips the
        // reload; a blank url always reloads, and a tag of another type is overwritten.
        String oldUrl = null;
        if (imageView.getTag() instanceof String) {
            oldUrl = (String) imageView.getTag();
            if (!ValidateUtil.isBlank(oldUrl) && !ValidateUtil.isBlank(uri) && oldUrl.equals(uri)) {
                return;
            }
        }
        // The tag is written before the load starts, so a second call with the same url while this
        // load is still running is also skipped.
        imageView.setTag(uri);
        Glide.with(context)
            .load(uri)
            .placeholder(R.drawable.login_avatar)
            .circleCrop()
            .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                            boolean isFirstResource) {
                    // Clears the tag only if it still holds this url. If the view has since been
                    // given url B, a late failure for url A leaves B in place.
                    if (uri != null && uri.equals(imageView.getTag())) {
                        imageView.setTag(null);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the circle-cropped drawable on the view.
                    return false;
                }
            })
            .into(imageView);
    }

    /**
     * load Image supporting placeholder
     */
    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * load Image with listener
     */
    public static void loadWithListener(Context context, ImageView imageView,
                               String uri, RequestListener<Drawable> listener) {
        // The listener's return values decide whether Glide still sets the image on the view
        // itself.
        Glide.with(context)
                .load(uri)
                .listener(listener)
                .into(imageView);
    }

    /**
     * Receiver for drawables delivered by CustomTargetWithCallback.
     */
    public interface GlideLoadCallback {
        /**
         *
         * load Callback
         */
        void onDrawableLoaded(@NonNull Drawable drawable);
    }

    /**
     * load Image
     */
    public static void loadImage(Context context, ImageView draweeView, String url) {
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.ic_img_load)
                .into(draweeView);
    }

    /**
     * loadAvatar
     */
    public static void loadAvatar(Context context, ImageView imageView, String thumbnailsUrl) {
        Glide.with(context)
                .load(thumbnailsUrl)
                .placeholder(R.drawable.login_avatar)
                .circleCrop()
                .into(imageView);
    }
}
